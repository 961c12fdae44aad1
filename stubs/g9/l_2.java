// Stand-in for iText's ColumnText (shrunk name g9.l_2): g is the alignment; p shows a phrase at a point with OpenPDF.
package g9;

import a9.f0_2;

import com.lowagie.text.pdf.ColumnText;

public class l_2 {
    public int g;

    /** showTextAligned */
    public static void p(o0_2 canvas, int alignment, f0_2 phrase, float x, float y, float rotation) {
        ColumnText.showTextAligned(canvas.content(), alignment, phrase, x, y, rotation);
    }
}
