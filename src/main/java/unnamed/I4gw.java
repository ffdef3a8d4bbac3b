package unnamed;

import java.io.DataInput;
import java.io.IOException;

/**
 * The object descriptor box (&lsquo;iods&rsquo;) of a movie. It is a leaf
 * whose body is skipped.
 */
public class I4gw extends Mp4BaseBox {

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
