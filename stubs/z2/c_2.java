// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (shrunk name z2.c_2).
package z2;

public interface c_2 {
    void a(b_2 status);
}
