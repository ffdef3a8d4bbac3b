package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * The track header box (&lsquo;tkhd&rsquo;) gives the id of a track and
 * its duration.
 */
public class I4h8 extends Mp4BaseBox {
	private int trackId;
	private long duration;

	/**
	 * @return the id of the track.
	 */
	public int getTrackId() {
		return trackId;
	}

	/**
	 * @return the duration of the track, in time units of the movie header.
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * Read the version, the creation and modification times, the track id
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
			trackId = source.readInt();
			source.readInt(); // reserved
			duration = source.readLong();
			return 36;
		}
		source.readInt(); // creation time
		source.readInt(); // modification time
		trackId = source.readInt();
		source.readInt(); // reserved
		duration = source.readInt() & 0xffffffffL;
		return 24;
	}
}
