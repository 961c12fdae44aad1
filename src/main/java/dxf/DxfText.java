/*
 * Writes a single-line DXF TEXT entity from a string, an anchor point, angles, a style and a paint
 * that supplies colour and height.
 */
package dxf;

import android.graphics.Paint;

public class DxfText extends DxfEntity {
	public String text;
	public Point3 position; // First Alignment Position
	public float rotation;
	public float obliqueAngle;
	public DxfStyle style;
	public Paint paint;
	
	@Override
	public String toDxf() {
		String result;
		
		result = "0\nTEXT\n";
		result += super.toDxf();
		result += "62\n" + DxfGraphConv.toColorIndex(paint.getColor()) + "\n";
		result += "100\nAcDbText\n";
		// Group values must stay on a single line
		result += "1\n" + text.replace('\n', ' ') + "\n";
		result += "7\n" + style.name + "\n";
		// 10 means First Alignment Point.
		result += "10\n" + position.x + "\n";
		result += "20\n" + position.y + "\n";
		result += "30\n" + position.z + "\n";
		// 11 means Second Alignment Point.
		result += "11\n" + position.x + "\n";
		result += "21\n" + position.y + "\n";
		result += "31\n" + position.z + "\n";
		// Text Height
		result += "40\n" + paint.getTextSize() + "\n";
		// Rotation
		result += "50\n" + rotation + "\n";
		// Oblique Angle
		result += "51\n" + obliqueAngle + "\n";
		
		result += "100\nAcDbText\n";
		
		return result;
	}
	
	/**
	 * Copies the position and paint; text is kept as given and must not be null, since toDxf calls
	 * replace on it.
	 */
	public DxfText(String text, Point3 position, float rotation, float obliqueAngle,
			DxfStyle style, Paint paint) {
		this.text = text;
		this.position = new Point3(position);
		this.rotation = rotation;
		this.obliqueAngle = obliqueAngle;
		// The style is kept by reference, so a rename before writing changes group 7.
		this.style = style;
		this.paint = new Paint(paint);
	}
}
