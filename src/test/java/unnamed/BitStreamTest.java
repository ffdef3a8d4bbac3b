/*
 * Writes a mixed run of bit fields, booleans, numbers and strings into a 64-byte BitStream, then
 * reads them back from the written bytes in the same order and checks that each value comes out
 * unchanged, including narrow signed fields that must be sign-extended on the way back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BitStreamTest {

    @Test
    void writesAndReadsBackBitsNumbersAndStrings() {
        BitStream out = new BitStream(64);
        out.writeBits(5, 3);
        out.writeBoolean(true);
        out.writeInt(-123456);
        out.writeFloat(1.5f);
        out.writeDouble(-2.25);
        // -3 & 0x3F keeps only the low six bits, 0x3D, so readSigned(6) must extend the top bit to
        // give -3 back.
        out.writeBits(-3 & 0x3F, 6);
        out.writeLongBits(-5L & 0xFFFFFFFFFFL, 40);
        out.writeLongBits(0x7FFFFFFFFFL, 40);
        out.writeString("moov");
        out.writeBits(0, 8);
        out.writeAsciiString("trak", 4);

        BitStream in = new BitStream(out.getBytes(), 0, out.byteCount());
        assertEquals(5, in.readBits(3));
        assertTrue(in.readBoolean());
        assertEquals(-123456, in.readInt());
        assertEquals(1.5f, in.readFloat());
        assertEquals(-2.25, in.readDouble());
        assertEquals(-3, in.readSigned(6));
        assertEquals(-5L, in.readSignedLong(40));
        // 0x7FFFFFFFFF has bit 39 clear, so the same 40-bit signed read returns it as a positive
        // value.
        assertEquals(0x7FFFFFFFFFL, in.readSignedLong(40));
        assertEquals("moov", in.readString());
        assertEquals("trak", in.readAsciiString(4));
    }
}
