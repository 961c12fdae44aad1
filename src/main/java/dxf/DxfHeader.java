/*
 * Writes two DXF header variables, the version string and the handle seed, 20000 written in hex as
 * 4e20.
 */
package dxf;

public class DxfHeader implements DxfWritable {
	public DxfHeader(String version) {
	}
	@Override
	public String toDxf() {
		String result = "";
		result += "9\n$ACADVER\n";
		result += "1\nAC1021\n";
		result += "9\n$HANDSEED\n";
		result += "5\n" + Integer.toHexString(20000) + "\n";
		return result;
	}
}
