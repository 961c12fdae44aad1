/*
 * Adds the AcDbSymbolTableRecord subclass marker after the base fields.
 */
package dxf;

public class DxfTableRecord extends DxfEntityBase {
	@Override
	public String toDxf() {
		String result = "";
		result += super.toDxf();
		result += "100\nAcDbSymbolTableRecord\n";
		return result;
	}
}
