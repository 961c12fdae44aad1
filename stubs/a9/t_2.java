// Stand-in for iText's ImgTemplate (shrunk name a9.t_2): an OpenPDF image of a template.
package a9;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;
import com.lowagie.text.ImgTemplate;
import com.lowagie.text.pdf.PdfTemplate;

public class t_2 {
    public final Image image;

    public t_2(g9.y2_2 template) {
        try {
            this.image = new ImgTemplate((PdfTemplate) template.content());
        } catch (BadElementException e) {
            throw new m_2(e);
        }
    }
}
