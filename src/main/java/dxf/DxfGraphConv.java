package dxf;

// Converts Android colours to DXF values.
public class DxfGraphConv {
	// AutoCAD colour indexes 1 to 9 and their RGB; 7 is white on a dark drawing and black on a light one.
	private static final int[][] INDEX_RGB = {{1, 0xFF0000}, {2, 0xFFFF00}, {3, 0x00FF00}, {4, 0x00FFFF},
			{5, 0x0000FF}, {6, 0xFF00FF}, {7, 0xFFFFFF}, {7, 0x000000}, {8, 0x808080}, {9, 0xC0C0C0}};

	// The index of the nearest colour, alpha ignored.
	public static int toColorIndex(int argb) {
		int best = 7;
		int bestDistance = Integer.MAX_VALUE;
		for (int[] entry : INDEX_RGB) {
			int dr = ((argb >> 16) & 0xFF) - ((entry[1] >> 16) & 0xFF);
			int dg = ((argb >> 8) & 0xFF) - ((entry[1] >> 8) & 0xFF);
			int db = (argb & 0xFF) - (entry[1] & 0xFF);
			int distance = dr * dr + dg * dg + db * db;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = entry[0];
			}
		}
		return best;
	}
}
