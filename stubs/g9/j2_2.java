// Stand-in for iText's PdfPageEvent (shrunk name g9.j2_2); g9.z2_2.setPageEvent hands OpenPDF's page events to it.
package g9;

import a9.e0_2;
import a9.g0_2;
import a9.j_2;

public interface j2_2 {
    /** onGenericTag */
    void a(z2_2 writer, j_2 document, g0_2 rect, String text);

    /** onParagraph */
    void b(z2_2 writer, j_2 document, float paragraphPosition);

    /** onParagraphEnd */
    void c(z2_2 writer, j_2 document, float paragraphPosition);

    /** onStartPage */
    void d(z2_2 writer, j_2 document);

    /** onCloseDocument */
    void e(z2_2 writer, j_2 document);

    /** onOpenDocument */
    void f(z2_2 writer, j_2 document);

    /** onChapterEnd */
    void g(z2_2 writer, j_2 document, float position);

    /** onChapter */
    void h(z2_2 writer, j_2 document, float position, e0_2 title);

    /** onSection */
    void i(z2_2 writer, j_2 document, float position, int depth, e0_2 title);

    /** onSectionEnd */
    void j(z2_2 writer, j_2 document, float position);

    /** onEndPage */
    void k(z2_2 writer, j_2 document);
}
