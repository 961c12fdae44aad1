// Stand-in for iText's PdfContentByte (shrunk name g9.o0_2): a canvas of OpenPDF; p is its writer.
package g9;

import a9.g0_2;

import com.lowagie.text.pdf.PdfContentByte;

public class o0_2 {
    public final z2_2 p;
    private final PdfContentByte canvas;

    public o0_2(z2_2 writer, PdfContentByte canvas) {
        this.p = writer;
        this.canvas = canvas;
    }

    /** The OpenPDF canvas drawn on. */
    public PdfContentByte content() {
        return canvas;
    }

    /** rectangle: draws the rectangle's borders */
    public void c0(g0_2 rect) {
        content().rectangle(rect.toRectangle());
    }

    /** checkWriter */
    public void z() {
        if (p == null) {
            throw new NullPointerException("The writer in a PdfContentByte is null.");
        }
    }
}
