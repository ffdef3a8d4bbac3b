/*
 * Reads H.264 RTP packets: readHeader uses the low five bits of the first byte to pick single NAL
 * (up to 23), STAP-A (24), FU-A (28) or another type, and sets how many header bytes to drop, then
 * readPayload copies the rest as one sample. readAttributes separately fills the SPS and PPS
 * arrays from the comma-separated base64 "sprop-parameter-sets" attribute.
 */
package unnamed;

/**
 * Implements a decoder for RTP streams carrying ITU-T H.264 video.
 * 
 */
public class H264RtpPayload extends SampleBase {
	private byte[] payload;
	private int payloadLength;
	private int lastNal;
	private byte[] header = new byte[2];
	private int headerLength;
	private byte[] spsParameterSet;
	private byte[] ppsParameterSet;
	
	/**
	 * Returns a two-slot array, with SPS (type 7) in slot 0 and PPS (type 8) in slot 1. Other
	 * types are ignored, a later set of the same type overwrites an earlier one, and a null
	 * description leaves both slots null.
	 */
	public static byte[][] parseParameterSets(final String description) {
		byte[][] result = new byte[2][];
		
		if (description != null) {
			final int length = description.length();
			for (int start = 0; start < length; ) {
				int end = description.indexOf(',',start);
				if (end == -1) {
					end = length;
				}

				String parameterSetBase64 = description.substring(start,end);
				char[] encoded = parameterSetBase64.toCharArray();
				// For example, a decoded first byte of 0x67 gives 0x67 & 0x1f = 7, and 0x68 gives
				// 8.
				int type = ParameterSetDecoder.decode(encoded.length, encoded)[0] & 0x1f;
				
				if (type == 7) {
					result[0] = ParameterSetDecoder.decode(encoded.length, encoded);
				} else if (type == 8) {
					result[1] = ParameterSetDecoder.decode(encoded.length, encoded);
				}
				start = end+1;
			}
		}
		return result;
	}

	public int readPayload(byte[] sampleData, int position, int length) {
		int bytesParsed = readHeader(sampleData, position, length);
		payloadLength = length - bytesParsed;
		payload = new byte[payloadLength];
		System.arraycopy(sampleData, bytesParsed, payload, 0, payloadLength);
		// Only an FU-A packet whose second byte has its top (start) bit set gets headerLength 1.
		// Its first payload byte is replaced by a rebuilt NAL header that takes the NRI bits from
		// header[0] and the type from header[1]. For example, 0x7C and 0x85 give 0x60 + 0x05 =
		// 0x65.
		if (headerLength == 1 && (header[0] & 0x1f) == 28) {
			payload[0] = (byte)((header[0] & 0x60) + (header[1] & 0x1f));
		}
		lastNal = -1;
		return bytesParsed+payloadLength;
	}
	
	private int readHeader(byte[] sampleData,int offset,int length) {
		int type = sampleData[offset] & 0x1f;

		if (type <= 23) {
			// Single NAL unit
			headerLength = 0;
		} else if (type == 24) {
			// STAP-A
			headerLength = 1;
			header[0] = sampleData[offset];
			int position = offset+1;
			int end = Math.min(length, sampleData.length);
			while (position+1 < end) {
				int size = ((sampleData[position] & 0xff) << 8)+
					(sampleData[position+1] & 0xff);
				position += 2+size;
			}
		} else if (type == 28) {
			// FU-A
			if (((sampleData[offset+1] & 0xff) >> 7) == 1) {
				headerLength = 1;
			} else {
				headerLength = 2;
			}
			header[0] = sampleData[offset];
			header[1] = sampleData[offset+1];
		} else {
			// Some other type, such as STAP-B, MTAP or FU-B.
			headerLength = 0;
		}
		// The caller uses this as the array index where payload copying begins.
		return offset+headerLength;
	}
	
	public SampleBase copy() {
		return new H264RtpPayload();
	}
	
	public int sampleCount() {
		return payload == null ? 0 : 1;
	}

	public ByteRange getSample(int index) {
		if (index < 0 || index >= sampleCount()) {
			return null;
		}
		return new ByteRange(payload,payloadLength);
	}
	
	public void readAttributes(AttributeSource source) {
		byte[][] parsedParameters = parseParameterSets(source.getAttribute("sprop-parameter-sets"));
		spsParameterSet = parsedParameters[0];
		ppsParameterSet = parsedParameters[1];
	}
}
