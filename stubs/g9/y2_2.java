// Stand-in for iText's PdfTemplate (shrunk name g9.y2_2): an OpenPDF template of the writer; E is its bounding box.
package g9;

import a9.g0_2;

import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;

public class y2_2 extends o0_2 {
    public final g0_2 E = new g0_2(0, 0, 0, 0);

    public y2_2(z2_2 writer) {
        super(writer, PdfTemplate.createTemplate(writer.writer, 0, 0));
    }

    /** The OpenPDF template, its box set from E. */
    @Override
    public PdfContentByte content() {
        PdfTemplate template = (PdfTemplate) super.content();
        template.setBoundingBox(E.toRectangle());
        return template;
    }
}
