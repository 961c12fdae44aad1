// Stand-in for iText's PdfPTable (shrunk name g9.c2_2): an OpenPDF table; s is its default cell, E locks the width.
package g9;

import a9.f0_2;
import a9.k_2;

import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;

public class c2_2 {
    private final PdfPTable table;
    public final y1_2 s;
    public boolean E;

    public c2_2(int columns) {
        table = new PdfPTable(columns);
        s = new y1_2(table.getDefaultCell());
    }

    /** setWidths (relative) */
    public void N(int[] widths) throws k_2 {
        try {
            table.setWidths(widths);
        } catch (DocumentException e) {
            throw new k_2(e);
        }
    }

    /** setTotalWidth */
    public void L(float width) {
        table.setTotalWidth(width);
    }

    /** addCell(Phrase): a cell like the default cell s holding the phrase */
    public void b(f0_2 phrase) {
        for (Element chunk : phrase.getChunks()) {
            Font font = ((Chunk) chunk).getFont();
            if (font.getSize() == Font.UNDEFINED && s.fontSize != Font.UNDEFINED) {
                font.setSize(s.fontSize);
            }
        }
        s.toCell();
        table.addCell(phrase);
    }

    /** addCell(PdfPCell) */
    public void a(y1_2 cell) {
        table.addCell(cell.toCell());
    }

    /** writeSelectedRows at (x, y); OpenPDF keeps the rows after writing, so they stay reusable. */
    public void Q(int colStart, int colEnd, int rowStart, int rowEnd, float x, float y, o0_2 canvas, boolean reusable) {
        table.setLockedWidth(E);
        table.writeSelectedRows(colStart, colEnd, rowStart, rowEnd, x, y, canvas.content());
    }
}
