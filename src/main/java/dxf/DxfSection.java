/*
 * Writes its items in insertion order between a SECTION header carrying its name and ENDSEC; an
 * empty one writes just those.
 */
package dxf;

import java.util.Vector;

// Corresponds to SECTION-ENDSEC in Dxf file
public class DxfSection extends Vector implements DxfWritable {
	public String name;
	
	public DxfSection(String name) {
		this.name = name;
	}
	@Override
	public String toDxf() {
		String result = "";
		result += "0\n";
		result += "SECTION\n";
		result += "2\n" + name + "\n";
		
		String contents = "";
		for (int i = 0; i < size(); i++) {
			// Each element must implement DxfWritable or the cast throws.
			contents += ((DxfWritable)elementAt(i)).toDxf();
		}
		result += contents;
		result += "0\n";
		result += "ENDSEC\n";
		return result;
	}
}
