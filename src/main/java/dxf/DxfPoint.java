/*
 * Writes one 3D location as a DXF POINT entity, with the shared entity fields, a colour index from
 * the paint and the AcDbPoint coordinates.
 */
package dxf;

import android.graphics.Paint;

public class DxfPoint extends DxfEntity {
	public Point3 location;
	public Paint paint;
	
	/**
	 * Copies the location and paint up front.
	 */
	public DxfPoint(Point3 location, Paint paint) {
		this.location = new Point3(location);
		this.paint = new Paint(paint);
	}
	
	@Override
	public String toDxf() {
		String result = "0\n";
		result += "POINT\n";
		result += super.toDxf();
		result += "62\n" + DxfGraphConv.toColorIndex(paint.getColor()) + "\n";
		result += "100\n";
		result += "AcDbPoint\n";
		result += "10\n" + location.x + "\n";
		result += "20\n" + location.y + "\n";
		result += "30\n" + location.z + "\n";
		return result;
	}
}
