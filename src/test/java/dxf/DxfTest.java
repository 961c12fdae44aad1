/*
 * Runs under Robolectric so real Android Paint and Color objects can be used. The first test
 * builds each DXF entity, a table and a section from the same points, paint and style, then
 * compares each toDxf result with the exact group-code and value lines expected. The second test
 * checks which AutoCAD colour index DxfGraphConv.toColorIndex picks for several ARGB colours.
 */
package dxf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DxfTest {

    @Test
    public void eachEntityWritesItsGroups() {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        Point3 a = new Point3(1, 2, 0);
        Point3 b = new Point3(4, 6, 0);
        DxfStyle style = new DxfStyle("STANDARD");
        DxfPoint point = new DxfPoint(a, paint);
        DxfLine line = new DxfLine(a, b, paint);
        DxfText text = new DxfText("P1\nx", a, 0, 0, style, paint);
        DxfEllipse ellipse = new DxfEllipse(a, b, 0.5, 0, 6.28, paint);
        // Every expected string below still shows x as 1.0, so each constructor must keep its own
        // copy of the point.
        a.x = 9; // copied, not shared
        String common = "100\nAcDbEntity\n62\n1\n"; // the colour is a common entity group

        assertEquals("0\nPOINT\n5\n" + point.handle + "\n" + common + "100\nAcDbPoint\n10\n1.0\n20\n2.0\n30\n0.0\n",
                point.toDxf());
        assertEquals("0\nLINE\n5\n" + line.handle + "\n" + common + "100\nAcDbLine\n10\n1.0\n20\n2.0\n30\n0.0\n"
                + "11\n4.0\n21\n6.0\n31\n0.0\n", line.toDxf());
        // The text is expected as "P1 x": the newline becomes a space, since a raw newline would
        // split one DXF value over two lines.
        assertEquals("0\nTEXT\n5\n" + text.handle + "\n" + common + "100\nAcDbText\n1\nP1 x\n7\nSTANDARD\n"
                + "10\n1.0\n20\n2.0\n30\n0.0\n11\n1.0\n21\n2.0\n31\n0.0\n40\n" + text.paint.getTextSize() + "\n50\n0.0\n51\n0.0\n100\nAcDbText\n",
                text.toDxf());
        assertEquals("0\nELLIPSE\n5\n" + ellipse.handle + "\n" + common + "100\nAcDbEllipse\n10\n1.0\n20\n2.0\n30\n0.0\n"
                + "11\n4.0\n21\n6.0\n31\n0.0\n40\n0.5\n41\n0.0\n42\n6.28\n", ellipse.toDxf());
        // Handles are read back from the objects rather than fixed, and two entities built in a
        // row must get different ones.
        assertNotEquals(point.handle, line.handle);
        // one vector with itself: the float cosine rounds past 1
        assertEquals(0, Point3.angleBetween(new Point3(7.3f, 4.1f, 0), new Point3(7.3f, 4.1f, 0)), 0);

        DxfTable table = new DxfTable("STYLE");
        table.add(style);
        // Group 70 is the record count, which is 1 after the single add.
        assertEquals("0\nTABLE\n2\nSTYLE\n5\n" + table.tableRecord.handle + "\n100\nAcDbSymbolTable\n70\n1\n"
                + "0\nSTYLE\n5\n" + style.handle + "\n100\nAcDbSymbolTableRecord\n100\nAcDbTextStyleTableRecord\n"
                + "2\nSTANDARD\n70\n0\n40\n0.0\n41\n1.0\n3\ntxt\n0\nENDTAB\n", table.toDxf());
        DxfSection header = new DxfSection("HEADER");
        header.add(new DxfHeader("AC1021"));
        assertEquals("0\nSECTION\n2\nHEADER\n9\n$ACADVER\n1\nAC1021\n9\n$HANDSEED\n5\n4e20\n0\nENDSEC\n", header.toDxf());
    }

    @Test
    public void coloursMapToTheNearestAutocadIndex() {
        assertEquals(1, DxfGraphConv.toColorIndex(Color.RED));
        // A colour near, but not exactly, pure green still gives 3, so the lookup takes the
        // nearest index.
        assertEquals(3, DxfGraphConv.toColorIndex(0xFF10F010));
        assertEquals(5, DxfGraphConv.toColorIndex(Color.BLUE));
        // Black and white both give 7, the index AutoCAD draws as black or white depending on the
        // background.
        assertEquals(7, DxfGraphConv.toColorIndex(Color.BLACK));
        assertEquals(7, DxfGraphConv.toColorIndex(Color.WHITE));
        assertEquals(8, DxfGraphConv.toColorIndex(Color.GRAY));
        // A half-transparent grey still matches 9, so alpha does not block a match.
        assertEquals(9, DxfGraphConv.toColorIndex(0x80C0C0C0));
    }
}
