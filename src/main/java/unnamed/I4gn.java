package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * The sample description box (&lsquo;stsd&rsquo;) holds the entries that
 * describe the coding of a track's samples.
 */
public class I4gn extends Mp4Container {

	/**
	 * Skip the version, the flags and the entry count, then read the entries.
	 *
	 * @param source stream of data.
	 * @param position absolute file location (in bytes) in the stream.
	 * @param length remaining bytes in the stream.
	 * @return the given length.
	 */
	public long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException {
		source.readInt(); // version and flags
		source.readInt(); // entry count
		return super.readBoxes(source, position + 8, length - 8) + 8;
	}
}
