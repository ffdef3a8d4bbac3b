package unnamed;

/**
 * The {@link RawRtpPayload} handles raw RTP payloads.
 * 
 */
public class RawRtpPayload extends SampleBase {
	public boolean present = false;
	
	public SampleSource payload;
	
	public boolean enabled = true;
	
	public boolean dirty = true;
	
	private byte[] bytes;
	
	private int offset;
	
	private int length;
	
	private int marker;
	
	private byte[] previousBytes;
	
	public RawRtpPayload() {
	}

	private RawRtpPayload(SampleSource aPayload, boolean anEnabled, boolean aPresent) {
		payload = aPayload;
		enabled = anEnabled;
		present = aPresent;
	}
	
	/**
	 * Read a payload.
     * @param sampleData byte array.
     * @param position start of the payload within the array.
     * @param length end of the payload within the array.
     * @return position after the payload.
	 */
	public int readPayload(byte[] sampleData, int position, int length) {
		bytes = new byte[length-position];
		offset = 0;
		this.length = length-position;
		marker = -1;
		System.arraycopy(sampleData, position, bytes, offset, this.length);
		
		return position+this.length;
	}
	
	public void restore(SampleBase previous, boolean dirty) {
		this.dirty = dirty;
		if (previous == null) {
			// This is presumably the first frame.
			previousBytes = bytes;
		} else {
			RawRtpPayload p = (RawRtpPayload)previous;
			payload = p.payload;
			if (p.dirty) {
				previousBytes = bytes;
			} else if (p.previousBytes != null) {
				// Append this frame to the old data.
				byte[] joined = new byte[p.previousBytes.length+length];
				System.arraycopy(p.previousBytes, 0, joined, 0, p.previousBytes.length);
				System.arraycopy(bytes, offset, joined, p.previousBytes.length, length);
				previousBytes = joined;
			} else {
				previousBytes = bytes;
			}
		}

		if (dirty) {
			Decompressor decomp = new Decompressor(present);
			payload = decomp.decompress(new BitStream(previousBytes), this.payload);
			bytes = decomp.getOutput(0);
			length = bytes.length;
		} else {
			bytes = null;
			length = 0;
		}
	}
	
	public SampleBase copy() {
		return new RawRtpPayload(payload,enabled,present);
	}
	
	public int sampleCount() {
		return bytes == null ? 0 : 1;
	}
	
	public ByteRange getSample(int index) {
		if (index < 0 || index >= sampleCount()) {
			return null;
		}
		return new ByteRange(bytes,length);
	}
	
	public void readAttributes(AttributeSource source) {
		source.reset();
		byte[] p = source.getPayload();
		if (p != null) {
			payload = new SampleSource(new BitStream(p));
		}
		String flag = source.getAttribute("epresent");
		if (flag != null) {
			present = flag.equals("1");
		}
	}
}
