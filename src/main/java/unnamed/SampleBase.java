package unnamed;

/**
 * The base of the RTP payload readers: reads one payload and gives
 * the samples it carries.
 * 
 */
public abstract class SampleBase {
	/**
	 * Reads a payload.
	 * @param sampleData byte array.
	 * @param position start of the payload within the array.
	 * @param end end of the payload within the array.
	 * @return position after the payload.
	 */
	public abstract int readPayload(byte[] sampleData, int position, int end);
	
	/**
	 * Makes a new reader of the same kind.
	 * @return the new reader.
	 */
	public abstract SampleBase copy();
	
	/**
	 * @return the number of samples read from the payload.
	 */
	public abstract int sampleCount();
	
	/**
	 * @param index index of the sample.
	 * @return the sample, or null when index is out of range.
	 */
	public abstract ByteRange getSample(int index);
	
	/**
	 * Takes the attributes of the stream that the reader needs.
	 * @param source the stream's attributes.
	 */
	public abstract void readAttributes(AttributeSource source);
}
