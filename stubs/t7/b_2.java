// Stand-in for Firebase components' Provider (shrunk name t7.b_2).
package t7;

public interface b_2<T> {
    T get();
}
