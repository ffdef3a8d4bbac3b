package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * The movie header box (&lsquo;mvhd&rsquo;) gives the time scale of the
 * movie.
 */
public class I4gv extends Mp4BaseBox {
	private long timescale;

	/**
	 * @return the number of time units in one second.
	 */
	public long getTimescale() {
		return timescale;
	}

	/**
	 * Read the version, the creation and modification times, the time scale
	 * and the duration (64-bit times and duration in version 1). The rest
	 * of the body is left to be skipped.
	 *
	 * @param source stream of data.
	 * @param position absolute file location (in bytes) in the stream.
	 * @param length remaining bytes in the stream.
	 * @return the number of bytes read.
	 */
	public long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException {
		int version = source.readInt() >>> 24; // version and flags
		if (version == 1) {
			source.readLong(); // creation time
			source.readLong(); // modification time
			timescale = source.readInt() & 0xffffffffL;
			source.readLong(); // duration
			return 32;
		}
		source.readInt(); // creation time
		source.readInt(); // modification time
		timescale = source.readInt() & 0xffffffffL;
		source.readInt(); // duration
		return 20;
	}
}
