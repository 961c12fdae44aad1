// Stand-in for iText's Phrase (shrunk name a9.f0_2): an OpenPDF Phrase.
package a9;

import com.lowagie.text.Phrase;

public class f0_2 extends Phrase {
    public f0_2(String text) {
        super(text);
    }

    /** A leading of Float.NaN means "from the font". */
    public f0_2(float leading, String text, n_2 font) {
        super(leading, text, font.toFont());
    }
}
