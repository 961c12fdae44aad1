/*
 * Writes one 3D segment as a DXF LINE entity: shared entity fields, colour index, then AcDbLine
 * start and end groups.
 */
package dxf;

import android.graphics.Paint;

public class DxfLine extends DxfEntity {
	public Point3 start, end;
	public Paint paint;
	
	/**
	 * Copies both points and the paint, so the written line is fixed at construction.
	 */
	public DxfLine(Point3 start, Point3 end, Paint paint) {
		this.start = new Point3(start);
		this.end = new Point3(end);
		this.paint = new Paint(paint);
	}
	
	@Override
	public String toDxf() {
		String result = "0\n";
		result += "LINE\n";
		result += super.toDxf();
		result += "62\n" + DxfGraphConv.toColorIndex(paint.getColor()) + "\n";
		result += "100\n";
		result += "AcDbLine\n";
		result += "10\n" + start.x + "\n";
		result += "20\n" + start.y + "\n";
		result += "30\n" + start.z + "\n";
		result += "11\n" + end.x + "\n";
		result += "21\n" + end.y + "\n";
		result += "31\n" + end.z + "\n";
		return result;
	}
}
