package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * A common interface for box types that may be stored in an MP4 file.
 * 
 */
public interface Mp4Box {

	/**
	 * Obtain the parent container of this box. (if any)
	 * @return The parent container of this box or
	 * <code>null</code> if this is a top-level box.
	 */
	Mp4Box getParent();
	
	/**
	 * Initialize a box, post-construction and pre-read.
	 * Each subclass has specific criteria for each type; validate these
	 * when overriding this method and evaluate <code>parent</code> to
	 * validate that the parent is of a compatible type.
	 * 
	 * This method should be invoked immediately after any box object is
	 * constructed.
	 * 
	 * @param parent immediate ancestor box.
	 * @param type 4-byte (32-bit) of box, as specified by the MP4 and MOV file format standard.
	 * @param uuid the box's 16-byte UUID, or <code>null</code>.
	 */
	void init(Mp4Box parent, String type, byte[] uuid) throws BoxParseException;

	/**
	 * Size of the entire box, in bytes. Includes the box header
	 * and extension fields.
	 * 
	 * @return size of box, in bytes
	 */
	long size();

	/**
	 * Read a series of 0 or more nested boxes from a stream with a maximum length.
     * 
     * @param source stream of data.
     * @param position absolute file location (in bytes) in the stream.
     * @param length remaining bytes in the stream.
     * @throws IOException on unexpected end of file.
     */
	long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException;

	/**
	 * Return box type information as a string,  for display or debugging.
	 * The MP4 spec defines a mnemonic of four ASCII characters, for each type
	 * of box.
	 * 
	 * @return string box type.
	 */
	String getType();
}
