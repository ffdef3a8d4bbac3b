package unnamed;

/**
 * The bytes of one sample.
 * 
 */
public class ByteRange {
	private final byte[] bytes;
	private final int length;
	
	/**
	 * @param aBytes array holding the sample.
	 * @param aLength number of bytes of the sample.
	 */
	public ByteRange(byte[] aBytes, int aLength) {
		bytes = aBytes;
		length = aLength;
	}
	
	/**
	 * @return array holding the sample.
	 */
	public byte[] getBytes() {
		return bytes;
	}
	
	/**
	 * @return number of bytes of the sample.
	 */
	public int getLength() {
		return length;
	}
}
