// Stand-in for Google datatransport's client-metrics store (shrunk name r2.d_2): a() loads the client metrics. The
// event store r2.s_2 is one, so PurchaseUpdateListener's r2.d_2 target serves its cursor path (apply) too.
package r2;

public interface d_2 {
    Object a();
}
