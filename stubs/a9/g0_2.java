// Stand-in for iText's Rectangle (shrunk name a9.g0_2), handed on to OpenPDF's Rectangle: p right, q top, t border
// sides (15 = all), v border width; methods v/w/t/z set left, top, bottom, right.
package a9;

import com.lowagie.text.Rectangle;

public class g0_2 {
    public float left;
    public float bottom;
    public float p;
    public float q;
    public int t = Rectangle.UNDEFINED;
    public float v = Rectangle.UNDEFINED;

    public g0_2(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.p = right;
        this.q = top;
    }

    public void v(float left) { this.left = left; }

    public void w(float top) { this.q = top; }

    public void t(float bottom) { this.bottom = bottom; }

    public void z(float right) { this.p = right; }

    public Rectangle toRectangle() {
        Rectangle r = new Rectangle(left, bottom, p, q);
        r.setBorder(t);
        r.setBorderWidth(v);
        return r;
    }
}
