package dxf;

// A text style: a record of the STYLE table, named by DxfText.
public class DxfStyle extends DxfTableRecord {
	public String name;

	public DxfStyle(String name) {
		this.name = name;
	}

	@Override
	public String toDxf() {
		String result = "0\nSTYLE\n";
		result += super.toDxf();
		result += "100\nAcDbTextStyleTableRecord\n";
		result += "2\n" + name + "\n";
		result += "70\n0\n";
		result += "40\n0.0\n";
		result += "41\n1.0\n";
		result += "3\ntxt\n";
		return result;
	}
}
