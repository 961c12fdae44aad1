// Stand-in for iText's PageSize (shrunk name a9.d0_2): a is A4, taken from OpenPDF.
package a9;

import com.lowagie.text.PageSize;

public class d0_2 {
    public static final g0_2 a = new g0_2(0, 0, PageSize.A4.getRight(), PageSize.A4.getTop());
}
