/*
 * Builds MP4-style boxes in memory, each a 32-bit big-endian size that counts the 8-byte header,
 * then a four-character type and a payload. The boxes are parsed with FileRootBox to check the
 * movie box, its tracks and its error cases. fields() writes a version-and-flags word and then
 * each value in 32 or 64 bits. trak() nests a tkhd and an mdia holding hdlr and minf, with the
 * null-terminated handler name last in hdlr. read() wraps everything in a root box and passes only
 * its content to readBoxes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

class Mp4BoxTest {

	static byte[] box(String type, byte[]... parts) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		int size = 8;
		for (byte[] p : parts) {
			size += p.length;
		}
		d.writeInt(size);
		d.writeBytes(type);
		for (byte[] p : parts) {
			d.write(p);
		}
		return out.toByteArray();
	}

	/** Writes each value as 32 bits, or as 64 bits when wide[i] is set. */
	static byte[] fields(int version, long[] values, boolean... wide) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		// The version goes in the top byte and the flags value 7 in the three bytes below it.
		d.writeInt(version << 24 | 7);
		for (int i = 0; i < values.length; i++) {
			if (version == 1 && wide[i]) {
				d.writeLong(values[i]);
			} else {
				d.writeInt((int)values[i]);
			}
		}
		d.write(new byte[40]); // rest of the header, skipped
		return out.toByteArray();
	}

	static byte[] mvhd(int version, long scale, long duration) throws IOException {
		// In mvhd both times and the duration widen to 64 bits under version 1, while the
		// timescale stays 32-bit.
		return box("mvhd", fields(version, new long[] {1, 2, scale, duration}, true, true, false, true));
	}

	static byte[] trak(int version, int id, long duration, String name, byte[]... more) throws IOException {
		// In tkhd the id and the field after it stay 32-bit, while both times and the duration
		// widen under version 1.
		byte[] tkhd = box("tkhd", fields(version, new long[] {1, 2, id, 0, duration}, true, true, false, false, true));
		byte[] hdlr = box("hdlr", new byte[8], "vide".getBytes(), new byte[12], (name + "\0").getBytes());
		return box("trak", tkhd, box("mdia", hdlr, box("minf", more)));
	}

	static FileRootBox read(byte[]... boxes) throws IOException {
		byte[] file = box("root", boxes);
		FileRootBox root = new FileRootBox();
		// The stream starts after the root's 8-byte header, and the length passed is the payload
		// length alone.
		root.readBoxes(new DataInputStream(new ByteArrayInputStream(file, 8, file.length - 8)), 0, file.length - 8);
		return root;
	}

	static I4f8 movie(byte[]... children) throws IOException {
		FileRootBox root = read(box("ftyp", "isom".getBytes()), box("moov", children));
		return (I4f8)root.getChild(1);
	}

	@Test
	void readsMovieAndTracksInIdOrder() throws IOException {
		// Track 7 is written before track 3, but nextTrackId walks tracks by ascending id: 0 gives
		// 3, 3 gives 7, and 7 gives 0 to end.
		FileRootBox root = read(box("ftyp", "isom".getBytes()), box("moov", mvhd(0, 600, 6000), box("iods", new byte[9]),
				trak(0, 7, 1200, "Video"), trak(0, 3, 300, "Sound"), box("zzzz", new byte[5]), box("udta")));
		assertEquals(2, root.childCount());
		I4f8 moov = (I4f8)root.getChild(1);
		assertEquals(2, moov.trackCount());
		assertEquals(3, moov.nextTrackId(0));
		assertEquals(7, moov.nextTrackId(3));
		assertEquals(0, moov.nextTrackId(7));
		TrackDescriptor video = moov.getTrack(7).getDescriptor();
		assertEquals("Video", video.getName());
		assertEquals(7, video.getTrackId());
		assertEquals(1200, video.getDurationUnits());
		// 1200 units at the movie timescale of 600 is 2 seconds, so 2000 ms; 300 units give 500
		// ms.
		assertEquals(2000, video.getDurationMillis());
		assertEquals("Sound", moov.getTrack(3).getDescriptor().getName());
		assertEquals(500, moov.getTrack(3).getDescriptor().getDurationMillis());
		assertEquals(600, moov.getMovieHeader().getTimescale());
		assertNotNull(moov.getObjectDescriptor());
		// All six moov children are kept, the unknown "zzzz" box included, and the sixth child,
		// from udta, is an I4oq.
		assertEquals(6, moov.childCount());
		assertTrue(moov.getChild(5) instanceof I4oq);
	}

	@Test
	void readsVersion1Headers() throws IOException {
		// 3·2^32 + 1000 fits only in a 64-bit field. With timescale 1000, the milliseconds equal
		// the units.
		long big = 0x100000000L * 3 + 1000;
		I4f8 moov = movie(mvhd(1, 1000, big), trak(1, 5, big, "Wide"), trak(0, 6, 1001, "Alac"));
		assertEquals(1000, moov.getMovieHeader().getTimescale());
		TrackDescriptor wide = moov.getTrack(5).getDescriptor();
		assertEquals(5, wide.getTrackId());
		assertEquals(big, wide.getDurationUnits());
		assertEquals(big, wide.getDurationMillis());
		assertEquals(1001, moov.getTrack(6).getDescriptor().getDurationMillis());
	}

	@Test
	void unknownBoxesAndMissingMovieHeader() throws IOException {
		byte[] stsd = box("stsd", new byte[8], box("abcd", new byte[6]));
		// With no mvhd, the duration in ms is -1. An unknown type directly in moov becomes an
		// UnknownBox, while the same type inside stsd becomes a GenericSampleDescriptionBox.
		I4f8 moov = movie(trak(0, 1, 90, "T", box("stbl", stsd)), box("abcd", new byte[3]));
		assertTrue(moov.getChild(1) instanceof UnknownBox);
		assertFalse(moov.getChild(1) instanceof GenericSampleDescriptionBox);
		// Track child 1 is mdia and its child 1 is minf. Within minf, child 0 is stbl, whose child
		// 0 is stsd.
		I4gi minf = (I4gi)((I4gb)moov.getTrack(1).getChild(1)).getChild(1);
		I4gn desc = (I4gn)((I4gk)minf.getChild(0)).getChild(0);
		assertEquals(1, desc.childCount());
		assertTrue(desc.getChild(0) instanceof GenericSampleDescriptionBox);
		assertEquals("abcd", desc.getChild(0).getType());
		assertEquals("T", moov.getTrack(1).getDescriptor().getName());
		assertEquals(-1, moov.getTrack(1).getDescriptor().getDurationMillis());
	}

	@Test
	void rejectsBadMovies() throws IOException {
		// Two mvhd boxes, a missing track id and a truncated declared size each raise
		// BoxParseException.
		assertThrows(BoxParseException.class, () -> movie(mvhd(0, 1, 1), mvhd(0, 1, 1)));
		I4f8 moov = movie(mvhd(0, 1, 1), trak(0, 1, 1, "A"));
		assertThrows(BoxParseException.class, () -> moov.getTrack(2));
		assertThrows(BoxParseException.class, () -> moov.nextTrackId(2));
		byte[] tooLong = box("moov", mvhd(0, 1, 1));
		// Lowering the size by 4 makes moov claim fewer bytes than its mvhd needs.
		tooLong[3] -= 4;
		assertThrows(BoxParseException.class, () -> read(tooLong, box("free", new byte[8])));
	}
}
