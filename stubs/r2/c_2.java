// Stand-in for a Google datatransport store interface (shrunk name r2.c_2) whose d() RoutingCallback kind 2 runs as a
// critical section and hands back.
package r2;

public interface c_2 {
    Object d();
}
