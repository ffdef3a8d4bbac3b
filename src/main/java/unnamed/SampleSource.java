package unnamed;

/**
 * The bytes of a stream's attribute payload.
 * 
 */
public class SampleSource {
	private final byte[] bytes;
	
	/**
	 * @param stream stream over the attribute payload.
	 */
	public SampleSource(BitStream stream) {
		bytes = stream.getBytes();
	}
	
	/**
	 * @return the bytes of the attribute payload.
	 */
	public byte[] getBytes() {
		return bytes;
	}
}
