// Stand-in for iText's Paragraph (shrunk name a9.e0_2): an OpenPDF Paragraph (the title handed to chapter and section events).
package a9;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

public class e0_2 extends Paragraph {
    public e0_2(Phrase phrase) {
        super(phrase);
    }
}
