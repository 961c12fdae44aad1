// Stand-in for iText's PdfPCell (shrunk name g9.y1_2): an OpenPDF cell; t border sides, F.g alignment, J(size) the font
// size of text added without one (as the table's default cell).
package g9;

import a9.g0_2;
import a9.t_2;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

public class y1_2 extends g0_2 {
    public final l_2 F = new l_2();
    private final PdfPCell cell;
    float fontSize = Font.UNDEFINED;

    public y1_2(t_2 image, boolean fit) {
        this(new PdfPCell(image.image, fit));
    }

    y1_2(PdfPCell cell) {
        super(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getTop());
        this.cell = cell;
        t = cell.getBorder();
        v = cell.getBorderWidth();
        F.g = cell.getHorizontalAlignment();
    }

    public void J(float size) {
        fontSize = size;
    }

    PdfPCell toCell() {
        cell.setBorder(t);
        cell.setBorderWidth(v);
        cell.setHorizontalAlignment(F.g);
        return cell;
    }
}
