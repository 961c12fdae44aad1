// Stand-in for Google Play services' Continuation (shrunk name c5.c_2).
package c5;

public interface c_2<R, C> {
    C then(l_2<R> task) throws Exception;
}
