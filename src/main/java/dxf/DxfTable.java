/*
 * Writes a DXF TABLE: name, the table record's fields, the AcDbSymbolTable marker, entry count,
 * each entry in order, then ENDTAB.
 */
package dxf;

import java.util.Vector;

public class DxfTable extends Vector<DxfEntityBase> implements DxfWritable {
	public String name;
	public DxfEntityBase tableRecord;

	public DxfTable(String name) {
		this.name = name;
		tableRecord = new DxfEntityBase();
	}
	@Override
	public String toDxf() {
		String result = "";
		result += "0\nTABLE\n";
		result += "2\n" + name + "\n";
		result += tableRecord.toDxf();
		result += "100\n";
		result += "AcDbSymbolTable\n";
		// Group 70 holds the entry count, 0 for an empty table.
		result += "70\n";
		result += this.size() + "\n";
		for (int i = 0; i < this.size(); i++) {
			result += this.elementAt(i).toDxf();
		}
		result += "0\n";
		result += "ENDTAB\n";
		return result;
	}
}
