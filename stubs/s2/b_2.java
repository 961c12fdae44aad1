// Stand-in for Google datatransport's SynchronizationGuard (shrunk name s2.b_2) with its CriticalSection (a_2).
package s2;

public interface b_2 {
    interface a_2<T> {
        /** execute */
        T b();
    }
}
