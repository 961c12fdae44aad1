// Stand-in for Firebase components' Deferred (shrunk name t7.a_2) with its DeferredHandler (a_3).
package t7;

public interface a_2<T> {
    interface a_3<T> {
        /** handle: the provider is now available */
        void a(b_2<T> provider);
    }
}
