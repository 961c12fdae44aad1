/*
 * Holds one ellipse or elliptical arc and writes it as a DXF ELLIPSE entity: the entity type, the
 * shared entity fields from the superclass, a colour index, then the AcDbEllipse geometry groups.
 */
package dxf;

import android.graphics.Paint;

public class DxfEllipse extends DxfEntity {
	public double ratio;
	public double startParam, endParam;
	public Paint paint;
	public Point3 start, end;
	
	/**
	 * Copies both points and the paint, so later changes to the caller's objects do not change
	 * what is written.
	 */
	public DxfEllipse(Point3 start, Point3 end, double ratio, 
			double startParam, double endParam, Paint paint) {
		this.start = new Point3(start);
		this.end = new Point3(end);
		this.ratio = ratio;
		this.startParam = startParam;
		this.endParam = endParam;
		this.paint = new Paint(paint);
	}
	
	@Override
	public String toDxf() {
		String result = "0\n";
		result += "ELLIPSE\n";
		result += super.toDxf();
		result += "62\n" + DxfGraphConv.toColorIndex(paint.getColor()) + "\n";
		result += "100\n";
		result += "AcDbEllipse\n";
		result += "10\n" + start.x + "\n";
		result += "20\n" + start.y + "\n";
		result += "30\n" + start.z + "\n";
		result += "11\n" + end.x + "\n";
		result += "21\n" + end.y + "\n";
		result += "31\n" + end.z + "\n";
		result += "40\n" + ratio + "\n";
		result += "41\n" + startParam + "\n";
		result += "42\n" + endParam + "\n";
		return result;
	}
}
