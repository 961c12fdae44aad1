// Stand-in for iText's DocumentException (shrunk name a9.k_2).
package a9;

public class k_2 extends Exception {
    public k_2(Throwable cause) {
        super(cause);
    }
}
