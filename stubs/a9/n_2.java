// Stand-in for iText's Font (shrunk name a9.n_2): o is the size (undefined until set); makes OpenPDF fonts.
package a9;

import com.lowagie.text.Font;

public class n_2 {
    public float o = Font.UNDEFINED;

    public Font toFont() {
        return new Font(Font.UNDEFINED, o);
    }
}
