package unnamed;

/**
 * A payload reader for which the whole payload is one sample.
 * 
 */
public abstract class BaseSample extends SampleBase {
	private byte[] bytes;
	
	private int length;
	
	/**
	 * Reads a payload, keeping all of it as the sample.
	 * @param sampleData byte array.
	 * @param position start of the payload within the array.
	 * @param end end of the payload within the array.
	 * @return position after the payload.
	 */
	public int readPayload(byte[] sampleData, int position, int end) {
		length = end-position;
		bytes = new byte[length];
		System.arraycopy(sampleData, position, bytes, 0, length);
		return position+length;
	}
	
	/**
	 * @return 1 once a payload is read, else 0.
	 */
	public int sampleCount() {
		return bytes == null ? 0 : 1;
	}
	
	/**
	 * @param index index of the sample.
	 * @return the payload, or null when index is out of range.
	 */
	public ByteRange getSample(int index) {
		if (index < 0 || index >= sampleCount()) {
			return null;
		}
		return new ByteRange(bytes,length);
	}
	
	/**
	 * Takes no attributes.
	 * @param source the stream's attributes.
	 */
	public void readAttributes(AttributeSource source) {
	}
}
