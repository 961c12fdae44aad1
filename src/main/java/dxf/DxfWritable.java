package dxf;

// Interface for String towards Dxf File
public interface DxfWritable {
	/**
	 * Returns the group code and value pairs, each on its own line, ending with a newline.
	 */
	public String toDxf();
}
