// Stand-in for iText's PdfWriter (shrunk name g9.z2_2) over an OpenPDF writer: B() its canvas, p the document as page
// events see it; setPageEvent hands OpenPDF's page events to a g9.j2_2.
package g9;

import a9.e0_2;
import a9.g0_2;
import a9.j_2;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPageEvent;
import com.lowagie.text.pdf.PdfWriter;

public class z2_2 {
    final PdfWriter writer;
    public final j_2 p = new j_2();

    public z2_2(PdfWriter writer, Document document) {
        this.writer = writer;
    }

    /** getDirectContent */
    public o0_2 B() {
        return new o0_2(this, writer.getDirectContent());
    }

    /** addDirectTemplateSimple: OpenPDF registered the template when it was made; here its box is set. */
    public void j(y2_2 template, Object name) {
        template.content();
    }

    public void setPageEvent(j2_2 events) {
        writer.setPageEvent(new PdfPageEvent() {
            private int pagesEnded;

            public void onOpenDocument(PdfWriter w, Document d) { events.f(z2_2.this, p); }

            public void onStartPage(PdfWriter w, Document d) { p.v = pagesEnded + 1; events.d(z2_2.this, p); }

            public void onEndPage(PdfWriter w, Document d) { p.v = ++pagesEnded; events.k(z2_2.this, p); }

            public void onCloseDocument(PdfWriter w, Document d) { p.v = pagesEnded; events.e(z2_2.this, p); }

            public void onParagraph(PdfWriter w, Document d, float y) { events.b(z2_2.this, p, y); }

            public void onParagraphEnd(PdfWriter w, Document d, float y) { events.c(z2_2.this, p, y); }

            public void onChapter(PdfWriter w, Document d, float y, Paragraph title) { events.h(z2_2.this, p, y, title(title)); }

            public void onChapterEnd(PdfWriter w, Document d, float y) { events.g(z2_2.this, p, y); }

            public void onSection(PdfWriter w, Document d, float y, int depth, Paragraph title) { events.i(z2_2.this, p, y, depth, title(title)); }

            public void onSectionEnd(PdfWriter w, Document d, float y) { events.j(z2_2.this, p, y); }

            public void onGenericTag(PdfWriter w, Document d, Rectangle r, String text) {
                events.a(z2_2.this, p, new g0_2(r.getLeft(), r.getBottom(), r.getRight(), r.getTop()), text);
            }

            private e0_2 title(Paragraph title) { return title == null ? null : new e0_2(title); }
        });
    }
}
