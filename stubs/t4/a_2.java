// Stand-in for a Firebase component callback interface (shrunk name t4.a_2.a_3) that RoutingCallback implements; the
// app's code names no member of it.
package t4;

public interface a_2 {
    interface a_3 {
    }
}
