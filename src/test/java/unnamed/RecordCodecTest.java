/*
 * Builds Group, Record and ExtendedRecord byte layouts by hand, parses them, and checks both the
 * decoded fields and that writeTo reproduces the same bytes. obj() frames each object as a tag
 * byte, a 16-bit big-endian body length and the body, so obj(6) is the three bytes 6, 0, 0.
 * write() sizes its BitStream from getLength().
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RecordCodecTest {

    /** One object as writeTo writes it; parts are byte values or byte arrays. */
    static byte[] obj(int tag, Object... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Object p : parts) {
            if (p instanceof byte[]) body.writeBytes((byte[])p); else body.write((Integer)p);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        out.write(body.size() >> 8);
        out.write(body.size());
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    static byte[] write(BaseRecord r) {
        BitStream s = new BitStream(r.getLength());
        r.writeTo(s);
        return s.getBytes();
    }

    /**
     * HEADER is a tag-4 object with body 0, 7, 0, 40, which the group test reads back as header
     * offset 7 and header end 40.
     */
    static final byte[] HEADER = obj(4, 0, 7, 0, 40);
    // size 100, offset+text+index flags, mode 5, offset 9, text "hi", index 0x1234
    static final byte[] REC1 = obj(3, 0, 100, 0xE5, 0, 9, 2, 104, 105, 0x12, 0x34,
            HEADER, obj(6), obj(10, 0xAA, 0xBB), obj(10, 0xCC));
    static final byte[] REC2 = obj(14, 0, 1, 0, obj(4, 0, 1, 0, 2), obj(6));
    // code 5, no name, level 31
    static final byte[] GROUP = obj(1, 0x01, 0x5F, REC1, REC2, obj(11, 1, 2, 3), obj(10, 0xDD));

    @Test
    void groupRoundTrips() throws Exception {
        byte[] out = write(new Group(1, GROUP, 0));
        assertArrayEquals(GROUP, out);
        Group g = new Group(1, out, 0);
        assertEquals(GROUP.length, g.getLength());
        assertEquals(5, g.getCode());
        assertEquals(31, g.getLevel());
        assertEquals(2, g.getRecordCount());
        Record r = g.getRecord(0);
        assertEquals(100, r.getSize());
        assertTrue(r.isIndexed());
        assertEquals(0x1234, r.getIndex());
        assertEquals(7, r.getHeaderOffset());
        assertEquals(40, r.getHeaderEnd());
        // REC2's header body 0, 1, 0, 2 gives header end 2.
        assertEquals(2, g.getRecord(1).getHeaderEnd());
        // The tag-11 object is the group's one link, 6 bytes with its framing.
        assertEquals(1, g.getLinkCount());
        assertEquals(6, g.getLink(0).getLength());
        assertArrayEquals(out, write(g));
    }

    @Test
    void itemsStayWithTheirOwner() throws Exception {
        // The tag-10 objects inside REC1 count toward the record's length, not toward the group's
        // items, so the group has only its own 4-byte item.
        Group g = new Group(1, obj(1, 0x01, 0x5F, REC1, obj(10, 0xDD)), 0);
        assertEquals(REC1.length, g.getRecord(0).getLength());
        assertEquals(1, g.getItemCount());
        assertEquals(4, g.getItem(0).getLength());
    }

    @Test
    void extendedRecordRoundTripsValuesAndFlag() throws Exception {
        Header hd = new Header(new BitStream(new byte[] {0, 7, 0, 40}), 4);
        Trailer tr = new Trailer(new BitStream(new byte[0]), 6);
        byte[] b = write(new ExtendedRecord(3, new Record(1, hd, tr), new Record(2, hd, tr, 9)));
        assertArrayEquals(b, write(new ExtendedRecord(b)));
        // The flag bit and the five bytes after it, set by hand, must come back unchanged after
        // parsing and writing.
        b[4] |= 0x10; // flag
        for (int i = 0; i < 5; i++) b[5 + i] = (byte)(i + 1);
        ExtendedRecord e = new ExtendedRecord(b);
        assertArrayEquals(b, write(e));
        assertEquals(31, e.getLevel());
        assertEquals(3, e.getCode());
        assertEquals(9, e.getRecord(1).getIndex());
    }

    @Test
    void typeTwoTrailerClearsIndexFlag() throws Exception {
        // Flag byte 0x20 is given, yet the tag-2 trailer leaves the record not indexed.
        Record r = new Record(0, obj(3, 0, 1, 0x20, 0, 9, HEADER, obj(2)), 0);
        assertFalse(r.isIndexed());
        assertEquals(2, r.getTrailer().type);
    }

    @Test
    void badDataGivesParseException() {
        // unknown tag, group without records, header and body cut short
        byte[] cut = Arrays.copyOf(GROUP, GROUP.length - 1);
        // Lowering the low length byte by one keeps the declared size in step with the single byte
        // cut off, so the failure comes from the truncated content.
        cut[2]--;
        byte[][] bad = {obj(1, 0x01, 0x5F, obj(99)), obj(1, 0x01, 0x5F), {1, 0}, cut};
        for (byte[] b : bad) {
            assertThrows(ParseException.class, () -> new Group(1, b, 0));
        }
    }
}
