package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * An <b>UnknownBox</b> is a box of a type that has no class of its own.
 * It is a leaf whose body is skipped.
 */
public class UnknownBox extends Mp4BaseBox {

	/**
	 * Read nothing: the whole body is left to be skipped.
	 *
	 * @param source stream of data.
	 * @param position absolute file location (in bytes) in the stream.
	 * @param length remaining bytes in the stream.
	 * @return <code>0</code>, no byte is read.
	 */
	public long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException {
		return 0;
	}
}
