/*
 * A serializable 3D float point or vector with static helpers for vector maths; equality compares
 * coordinates exactly.
 */
package dxf;

import java.io.Serializable;

public class Point3 implements Serializable {
	public float x, y, z;
	
	public Point3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Point3(Point3 point) {
		this.x = point.x;
		this.y = point.y;
		this.z = point.z;
	}
	
	/**
	 * Returns the angle in radians from acos of the normalised dot product; (1,0,0) and (0,1,0)
	 * give acos(0), about 1.5708, and a zero-length vector gives 0.
	 */
	public static float angleBetween(Point3 v1, Point3 v2) {
		float len1 = Point3.length(v1);
		float len2 = Point3.length(v2);
		float lenProduct = len1 * len2;
		
		// Avoid division by zero
		if (lenProduct == 0)
			return 0;
		
		float f = Point3.dot(v1, v2) / lenProduct;
		// Rounding can take f just past 1 or -1, where acos gives NaN
		f = Math.max(-1f, Math.min(1f, f));
		
		return (float)Math.acos(f);
	}
	
	/**
	 * Right-handed cross product: (1,0,0) x (0,1,0) gives (0,0,1).
	 */
	public static Point3 cross(Point3 v1, Point3 v2) {
		Point3 returnPt = new Point3(v1.y * v2.z - v1.z * v2.y,
				v1.z * v2.x - v1.x * v2.z,
				v1.x * v2.y - v1.y * v2.x);
		return returnPt;
	}
	
	public static Point3 subtract(Point3 v1, Point3 v2) {
		return new Point3(v1.x - v2.x, v1.y - v2.y, v1.z - v2.z);
	}
	
	public static float dot(Point3 v1, Point3 v2) {
		return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
	}
	
	public static float length(Point3 v) {
		return (float) Math.sqrt((v.x * v.x + v.y * v.y + v.z * v.z));
	}

	/**
	 * Uses float ==, so NaN coordinates never match and 0.0 equals -0.0.
	 */
	@Override
	public boolean equals(Object object) {
		Point3 other;
		if (!(object instanceof Point3))
			return false;
		other = (Point3)object;
		if (this.x == other.x && this.y == other.y && this.z == other.z)
			return true;
		else
			return false;
	}
}
