package dxf;

// Fields common to all entities.
public class DxfEntity extends DxfEntityBase {
	@Override
	public String toDxf() {
		// Base groups come first, then the AcDbEntity marker that every entity subclass expects.
		String result = super.toDxf();
		result += "100\nAcDbEntity\n";
		return result;
	}
}
