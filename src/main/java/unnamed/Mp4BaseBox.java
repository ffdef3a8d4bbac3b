package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * Implementation common to all MP4 and MOV boxes.
 * 
 */
public abstract class Mp4BaseBox implements Mp4Box {
	private Mp4Box parent;
	private String type;
	private byte[] uuid;
	
	public static String bytesToString(byte[] value) {
		if (value.length == 0) {
			return "";
		} else {
			return AsciiDecoder.decode(value,0,value.length-1);
		}
	}
	
	/**
	 * @return the UUID of this box, or null if this box has no UUID.
     */
	public byte[] getUuid() {
		return uuid;
	}

	/* (non-Javadoc)
	 * @see unnamed.Mp4Box#getParent()
	 */
	public Mp4Box getParent() {
		return parent;
	}

	/* (non-Javadoc)
	 * @see unnamed.Mp4Box#init(unnamed.Mp4Box, java.lang.String, byte[])
	 */
	public void init(Mp4Box parent, String type, byte[] uuid) throws BoxParseException {
		if (uuid !=null && uuid.length != 16) {
			throw new BoxParseException();
		}
		this.parent = parent;
		this.type = type;
		this.uuid = uuid;
	}
	
	/**
	 * Size of the box payload, in bytes. This value excludes the size
	 * and type fields <code>size()-payloadSize()</code> is 8 for
	 * ordinary boxes or 24 for UUIDs.
	 * 
	 * @see #size()
	 * 
	 * @return size of the box payload, in bytes
	 */
	public long payloadSize() {
		return 0;
	}

	/**
	 * Size of the entire box, in bytes. Includes the box header
	 * and extension fields.
	 * 
	 * <p>
	 * This implementation checks for a large box size,
	 * if so, include the extra eight bytes.
	 * </p>
	 * @return size of the box, in bytes
	 */
	public long size() {
		long result = payloadSize() + 4;
		if (type.equals("uuid")) {
			result += 16; // UUID size
		}
		result += 4; // Size of the size field.
		if (result > 0xffffffffL) {
			result += 8; // Size of the real size field.
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see unnamed.Mp4Box#readBoxes(java.io.DataInput, long, long)
	 */
	public abstract long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException;

	/**
	 * @return the type of the box.
	 */
	public String getType() {
		return type;
	}
}
