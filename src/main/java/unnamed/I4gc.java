package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * The handler reference box (&lsquo;hdlr&rsquo;) gives the name of a track.
 */
public class I4gc extends Mp4BaseBox {
	private String name;

	/**
	 * @return the name of the track.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Read the version, the handler type and the name, a zero-terminated
	 * string that fills the rest of the body.
	 *
	 * @param source stream of data.
	 * @param position absolute file location (in bytes) in the stream.
	 * @param length remaining bytes in the stream.
	 * @return the given length.
	 */
	public long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException {
		source.readInt(); // version and flags
		source.readInt(); // pre-defined
		source.readInt(); // handler type
		source.readFully(new byte[12]); // reserved
		byte[] nameBytes = new byte[(int)(length - 24)];
		source.readFully(nameBytes);
		name = bytesToString(nameBytes);
		return length;
	}
}
