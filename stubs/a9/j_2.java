// Stand-in for iText's Document as page events see it (shrunk name a9.j_2): v is the number of the current page (at
// close, of the last page).
package a9;

public class j_2 {
    public int v;
}
