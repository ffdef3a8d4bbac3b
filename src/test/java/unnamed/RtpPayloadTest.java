/*
 * Feeds hand-made RTP payloads to the H.263, H.264, raw and generic payload readers and checks the
 * samples they expose as ByteRanges. sample() copies getLength() bytes of a sample out of its
 * backing array. attrs() serves attributes from a table along with a payload array, and deflate()
 * compresses with java.util.zip, optionally with a preset dictionary. raw() splits one compressed
 * frame into two packets: the first is restored without the dirty flag, and the second, a copy of
 * the first, is restored with it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.zip.Deflater;
import org.junit.jupiter.api.Test;

class RtpPayloadTest {
	static byte[] b(int... v) {
		byte[] r = new byte[v.length];
		for (int i = 0; i < v.length; i++) r[i] = (byte)v[i];
		return r;
	}

	static byte[] sample(SampleBase p, int index) {
		ByteRange r = p.getSample(index);
		return Arrays.copyOf(r.getBytes(), r.getLength());
	}

	static AttributeSource attrs(final byte[] payload, String... kv) {
		final Hashtable t = new Hashtable();
		for (int i = 0; i < kv.length; i += 2) t.put(kv[i], kv[i+1]);
		return new AttributeSource() {
			public String getAttribute(String name) { return (String)t.get(name); }
			public void reset() {}
			public byte[] getPayload() { return payload; }
		};
	}

	static byte[] deflate(byte[] data, byte[] dictionary) {
		Deflater d = new Deflater();
		if (dictionary != null) d.setDictionary(dictionary);
		d.setInput(data);
		d.finish();
		byte[] out = new byte[data.length+64];
		int n = d.deflate(out);
		d.end();
		return Arrays.copyOf(out, n);
	}

	@Test
	void h263SplitsOffFixedHeader() {
		H263RtpPayload p = new H263RtpPayload();
		// The third argument to readPayload is an end index. With the first header bit set, eight
		// header bytes from offset 2 are skipped, leaving 0xA, 0xB, 0xC.
		byte[] data = b(9, 9, 0x80, 0, 0, 0, 1, 2, 3, 4, 0xA, 0xB, 0xC);
		assertEquals(data.length, p.readPayload(data, 2, data.length));
		assertArrayEquals(b(0xA, 0xB, 0xC), sample(p, 0));
		assertNull(p.getSample(1));
	}

	@Test
	void h264SingleNalUnitIsItsOwnSample() {
		H264RtpPayload p = new H264RtpPayload();
		byte[] nal = b(0x65, 1, 2, 3);
		// A plain NAL unit of type 5 forms one sample, header byte included.
		assertEquals(4, p.readPayload(nal, 0, 4));
		assertEquals(1, p.sampleCount());
		assertArrayEquals(nal, sample(p, 0));
	}

	@Test
	void h264FuAStartRebuildsNalHeaderOthersGiveData() {
		H264RtpPayload p = new H264RtpPayload();
		// indicator NRI 3 type 28; FU header S=1 type 5
		p.readPayload(b(0x7C, 0x85, 1, 2), 0, 4);
		// The start fragment's sample rebuilds the NAL header from the indicator's top three bits
		// and the FU type: 0x7C & 0xE0 | 5 = 0x65.
		assertArrayEquals(b(0x65, 1, 2), sample(p, 0));
		// middle fragment, and end fragment (E=1, not a start)
		p.readPayload(b(0x7C, 0x05, 3, 4), 0, 4);
		// Fragments that are not a start yield only the data after their two FU bytes.
		assertArrayEquals(b(3, 4), sample(p, 0));
		p.readPayload(b(0x7C, 0x45, 5), 0, 3);
		assertArrayEquals(b(5), sample(p, 0));
		// indicator with F bit set must not pass for a start
		p.readPayload(b(0xFC, 0x05, 6), 0, 3);
		assertArrayEquals(b(6), sample(p, 0));
		// a STAP-A of an SPS and a PPS gives the aggregate after its indicator
		byte[] stap = b(0x18, 0, 2, 0x67, 0x42, 0, 2, 0x68, 0xCE);
		p.readPayload(stap, 0, stap.length);
		// The STAP-A sample keeps the 16-bit size prefixes, so it is every byte after the first.
		assertArrayEquals(Arrays.copyOfRange(stap, 1, stap.length), sample(p, 0));
	}

	@Test
	void h264SpropParameterSetsDecodeInTheirPlaces() {
		byte[] sps = b(0x67, 0x42, 0, 0x1E, 0x95);
		byte[] pps = b(0x68, 0xCE, 0x3C, 0x80);
		Base64.Encoder e = Base64.getEncoder();
		// The sets arrive PPS first, but the result places them by NAL type, with SPS at index 0
		// and PPS at index 1.
		String sprop = e.encodeToString(pps) + "," + e.encodeToString(sps);
		byte[][] sets = H264RtpPayload.parseParameterSets(sprop);
		assertArrayEquals(sps, sets[0]);
		assertArrayEquals(pps, sets[1]);
		// other NAL types are skipped; no attribute gives nothing
		sets = H264RtpPayload.parseParameterSets(e.encodeToString(b(0x65, 1)));
		assertNull(sets[0]);
		assertNull(sets[1]);
		assertNull(H264RtpPayload.parseParameterSets(null)[0]);
	}

	static byte[] raw(byte[] whole, byte[] dictionary, String... kv) {
		int half = whole.length / 2;
		RawRtpPayload first = new RawRtpPayload();
		first.readAttributes(attrs(dictionary, kv));
		// The first half alone yields no sample. The copy takes the second half, and when restored
		// with the first as predecessor and the dirty flag, it joins both halves and inflates
		// them.
		first.readPayload(whole, 0, half);
		first.restore(null, false);
		assertEquals(0, first.sampleCount());
		RawRtpPayload second = (RawRtpPayload)first.copy();
		second.readPayload(Arrays.copyOfRange(whole, half, whole.length), 0, whole.length-half);
		second.restore(first, true);
		return sample(second, 0);
	}

	@Test
	void rawJoinsFramesAndInflatesDirtyOne() {
		byte[] text = "frames joined then inflated, frames joined".getBytes();
		assertArrayEquals(text, raw(deflate(text, null), null));
		byte[] dict = "frames joined inflated".getBytes();
		// With epresent set to 1, the payload array from the attributes serves as the inflate
		// dictionary.
		assertArrayEquals(text, raw(deflate(text, dict), dict, "epresent", "1"));
	}

	@Test
	void rawStartsAfreshAfterDirtyFrameAndRejectsBadData() {
		byte[] a = deflate("one".getBytes(), null);
		RawRtpPayload first = new RawRtpPayload();
		first.readPayload(a, 0, a.length);
		// A frame restored as dirty is not carried into the next one, so the copy's sample is only
		// "two".
		first.restore(null, true);
		RawRtpPayload next = (RawRtpPayload)first.copy();
		byte[] c = deflate("two".getBytes(), null);
		next.readPayload(c, 0, c.length);
		next.restore(first, true);
		assertArrayEquals("two".getBytes(), sample(next, 0));
		// dictionary needed but epresent off; truncated; not zlib
		byte[] d = deflate("x".getBytes(), "dict".getBytes());
		for (byte[] bad : new byte[][] {d, Arrays.copyOf(a, a.length-3), b(1, 2, 3)}) {
			// A fresh reader per case keeps one failure from affecting the next.
			RawRtpPayload p = new RawRtpPayload();
			p.readAttributes(attrs("dict".getBytes(), "epresent", "0"));
			p.readPayload(bad, 0, bad.length);
			assertThrows(IllegalArgumentException.class, () -> p.restore(null, true));
		}
	}

	@Test
	void genericPayloadIsOneSample() {
		GenericRtpPayload p = new GenericRtpPayload();
		// With no payload read there is no sample. Reading from 1 to the end index 4 gives one
		// sample of bytes 1, 2, 3, and readPayload returns 4.
		assertNull(p.getSample(0));
		p.readAttributes(attrs(null));
		assertEquals(4, p.readPayload(b(7, 1, 2, 3, 7), 1, 4));
		assertArrayEquals(b(1, 2, 3), sample(p, 0));
		assertNull(p.getSample(1));
		assertNull(p.getSample(-1));
	}
}
