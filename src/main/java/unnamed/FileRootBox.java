package unnamed;

/**
 * The <b>FileRootBox</b> is the root of the boxes of a file: a caller
 * reads a whole file into it with {@link #readBoxes}. The search for a
 * nested box's class stops climbing the parents at this box.
 */
public class FileRootBox extends Mp4Container {

	/**
	 * Create the root of a file's boxes.
	 *
	 * @throws BoxParseException never, the root has no UUID.
	 */
	public FileRootBox() throws BoxParseException {
		init(null, "root", null);
	}
}
