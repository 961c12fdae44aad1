// Stand-in for Google Play services' OnCompleteListener (shrunk name c5.f_2).
package c5;

public interface f_2<T> {
    void onComplete(l_2<T> task);
}
