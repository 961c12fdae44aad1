package dxf;

// Groups shared by every table and entity: its handle.
public class DxfEntityBase implements DxfWritable {
	// Handles are hexadecimal and stay below the $HANDSEED of DxfHeader.
	public static int nextHandle = 0x100;
	public String handle = Integer.toHexString(nextHandle++);

	@Override
	public String toDxf() {
		return "5\n" + handle + "\n";
	}
}
