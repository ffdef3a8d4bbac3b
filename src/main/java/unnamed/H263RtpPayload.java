/*
 * Splits an H.263 RTP packet into header fields and a copied payload: readPayload first has
 * readHeader decode six fields through a BitStream, then copies the bytes after them, and
 * sampleCount and getSample expose that copy as one sample once readPayload has run.
 */
package unnamed;

/**
 * Reads H.263 RTP payloads, splitting off a fixed-size header.
 * 
 */
public class H263RtpPayload extends SampleBase {
	private int startBit;
	private int reserved;
	private int endBit;
	private int srcFormat;
	private int pictureType;
	private int quantizer;
	
	private byte[] payload;
	
	private int payloadOffset;
	
	private int payloadLength;
	
	private int lastSeq;
	
	public int readPayload(byte[] sampleData, int position, int length) {
		int bytesParsed = readHeader(sampleData, position, length);
		payload = new byte[length-bytesParsed];
		payloadOffset = 0;
		payloadLength = length - bytesParsed;
		lastSeq = -1;
		System.arraycopy(sampleData, bytesParsed, payload, payloadOffset, payloadLength);

		// Equals length, because payloadLength was set to length minus bytesParsed.
		return bytesParsed+payloadLength;
	}
	
	private int readHeader(byte[] sampleData,int offset,int length) {
		// The six reads total 64 bits, so eight header bytes are consumed.
		BitStream input = new BitStream(sampleData,offset,length);
		startBit = input.readBits(8);
		reserved = input.readBits(24);
		endBit = input.readBits(8);
		srcFormat = input.readBits(8);
		pictureType = input.readBits(8);
		quantizer = input.readBits(8);
		return input.bytePosition();
	}
	
	public SampleBase copy() {
		return new H263RtpPayload();
	}
	
	public int sampleCount() {
		// Zero until readPayload has stored a payload, which makes getSample return null before
		// then.
		return payload == null ? 0 : 1;
	}

	public ByteRange getSample(int index) {
		if (index < 0 || index >= sampleCount()) {
			return null;
		}
		return new ByteRange(payload,payloadLength);
	}
	
	public void readAttributes(AttributeSource source) {
	}
}
