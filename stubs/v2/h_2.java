// Stand-in for Google Mobile Ads' FullScreenContentCallback (shrunk name v2.h_2): a() dismissed, b() failed to show, c() shown.
package v2;

public class h_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
