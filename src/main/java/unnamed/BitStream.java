package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Provides a reader/writer mechanism for bit-streams.
 */
public class BitStream {

    /**
     * Byte buffer to read stream from.
     */
    private byte[] bytes = null;

    /**
     * Size of the stream as contained in <code>bytes</code>, may be less than
     * <code>bytes.length</code>.
     */
    private int length = 0;

    /**
     * Current byte position.
     * Zero-based index of last byte read in <code>bytes</code>; -1
     * if no bytes have been read.
     */
    private int bytePos = -1;

    /**
     * Current bit position within current byte, if any.
     * Zero-based index of bit pointer within current byte; ranges from
     * <code>7..0</code>; zero if various other conditions.
     */
    private int bitPos = 0;

    /**
     * Specifies current endianness.
     */
    private boolean littleEndian = true;

    /**
     * Constructs an empty BitStream.
     */
    public BitStream() {
        this.bytes = null;
        this.length = 0;
        this.bytePos = -1;
    }

    /**
     * Constructs an empty BitStream of a specific length.
     *
     * @param length requested length of stream
     */
    public BitStream(int length) {
        this.bytes = new byte[length];
        this.length = length;
        this.bytePos = -1;
    }

    /**
     * Constructs a BitStream, using a specific byte-array.
     *
     * @param bytes byte-array containing stream data
     */
    public BitStream(byte[] bytes) {
        this.bytes = bytes;
        this.length = bytes.length;
        this.bytePos = -1;
    }

    /**
     * Constructs a BitStream over the supplied byte-array, but
     * skipping an initial number of bytes.
     *
     * @param bytes byte-array containing stream data
     */
    public BitStream(byte[] bytes, int offset) {
        this.bytes = bytes;
        this.length = bytes.length;
        this.bytePos = offset - 1;
    }

    /**
     * Constructs a BitStream over the supplied byte-array, but
     * skipping an initial number of bytes.
     *
     * @param bytes byte-array containing stream data
     */
    public BitStream(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.length = length;
        this.bytePos = offset - 1;
    }

    /**
     * Resets the bit position within the current byte to 0.
     */
    public void rewind() {
        this.bitPos = 0;
    }

    /**
     * Read a bit from the stream, and advance the stream pointer.
     */
    public int readBit() {

        this.bitPos--;
        if (this.bitPos < 0) {
            this.bitPos = 7;
            this.bytePos++;
            if (this.bytePos == this.length) {
                this.bytePos--;
                this.bitPos = 0;
                return 0;
            }
        }

        return (this.bytes[bytePos] >> this.bitPos) & 1;
    }

    /**
     * Reads a bit and returns true if it is set.
     *
     * @return     the boolean value read.
     */
    public boolean readBoolean() {
        return this.readBit() == 1;
    }

    /**
     * Reads bytes from the stream into the byte array, starting at
     * different destinations.
     *
     * @param buf byte-array for return result
     * @param index destination index in byte-array
     * @param number number of bytes to be read
     */
    public void readBytes(byte buf[], int index, int number) {

        if (this.bitPos != 0) {
            for (int i = index; i < index + number; i++){
                buf[i] = (byte)this.readBits(8);
            }
        } else {
            this.copyBytes(buf, index, number);
        }
    }

    /**
     * Copies whole bytes from the current byte position, never reading past
     * the end of the stream; bytes beyond the end are read as zero.
     */
    private void copyBytes(byte buf[], int index, int number) {
        int end = Math.min(this.length, this.bytes.length);
        int available = Math.max(0, end - (this.bytePos + 1));
        int count = Math.min(number, available);
        if (count > 0) {
            System.arraycopy(this.bytes, this.bytePos + 1, buf, index, count);
            this.bytePos += count;
        } else {
            count = 0;
        }
        for (int i = index + count; i < index + number; i++) {
            buf[i] = 0;
        }
    }

    /**
     * Reads a specific number of bits from the stream, and returns the
     * values in a new byte-array. The array returned will always
     * contain ceiling(numbits/8) elements.
     *
     * @param numbits number of bits to return
     * @return byte-array containing the bits read
     */
    public byte[] readBytesN(int numbits) {

        int wholeBytes = numbits / 8;
        int remainingBits = numbits % 8;

        byte[] buf = new byte[wholeBytes + ((remainingBits > 0) ? 1 : 0)];
        if (this.bitPos != 0) {
            for (int i = 0; i < wholeBytes; i++) {
                buf[i] = (byte)this.readBits(8);
            }
        } else {
            this.copyBytes(buf, 0, wholeBytes);
        }
        if (remainingBits > 0) {
            buf[wholeBytes] = (byte)(this.readBits(remainingBits) << (8 - remainingBits));
        }

        return buf;

    }

    /**
     * Read a double from the stream, and advance the stream pointer by
     * 8 bytes.
     */
    public double readDouble() {

        long value = this.readSignedLong(64);
        return Double.longBitsToDouble(value);
    }

    /**
     * Read a float from the stream, and advance the stream pointer by
     * 4 bytes.
     */
    public float readFloat() {

        int value = this.readSigned(32);
        return Float.intBitsToFloat(value);
    }

    /**
     * Read an int from the stream, and advance the stream pointer by
     * 4 bytes. The value read is returned as a signed integer.
     */
    public int readInt() {
        return this.readSigned(32);
    }

    /**
     * Read a specified number of bits from the bit-stream, and advance the
     * stream pointer by the same number of bits. The value read is returned
     * as a signed integer.
     *
     * @param numbits number of bits to read
     * @return signed integer value of numbits
     */
    public int readSigned(int numbits) {
        int value = this.readBits(numbits);
        if (numbits != 32) {
            int max = 1 << (numbits - 1);
            if (value >= max) {
                value -= 1 << numbits;
            }
        }
        return value;
    }

    /**
     * Read a specified number of bits from the bit-stream, and advance the
     * stream pointer by the same number of bits. The value read is returned
     * as a signed long.
     *
     * @param numbits number of bits to read
     * @return signed long value of numbits
     */
    public long readSignedLong(int numbits) {
        long value = this.readLongBits(numbits);
        if (numbits != 64) {
            long max = 1L << (numbits - 1);
            if (value >= max) {
                value -= 1L << numbits;
            }
        }
        return value;
    }

    /**
     * Reads a specified number of bytes from the stream, and returns the
     * values in a String.
     *
     * @param length length of string to read
     * @return string of characters
     */
    public String readStringN(int length) {
        return this.readAsciiString(length);
    }

    /**
      * Read a character sequence of a given number of bytes from the
      * bit-stream, one byte per character.
      *
      * @param length length of string to read
      */
    public String readAsciiString(int length) {

        byte[] buf = new byte[length];
        this.readBytes(buf, 0, length);

        return AsciiDecoder.decode(buf, 0, length);
    }

    /**
      * Read a character sequence from the bit-stream. This method reads
      * characters up to and including a null byte.
      */
    public String readString() {

        int size = 64;
        byte[] buf = new byte[size];
        byte[] result = new byte[1];
        int count = 0;
        while (true) {
            this.readBytes(result, 0, 1);
            buf[count++] = result[0];
            if (size <= count && result[0] != 0) {
                size += 64;
                byte[] nbuf = new byte[size];
                System.arraycopy(buf, 0, nbuf, 0, count);
                buf = nbuf;
            }
            if (result[0] == 0)
                break;
        }

        return AsciiDecoder.decode(buf, 0, count);
    }

    /**
      * Read a character sequence from the bit-stream. Read "Unicode"
      * characters from the stream. The encoding used is UTF-16, which
      * specifies that every character uses two bytes.
      *
      * @param length length of string to read
      */
    public String readUnicodeString(int length) {

        byte[] buf = new byte[2 * length + 2];
        buf[0] = (byte)0xFE;
        buf[1] = (byte)0xFF;
        this.readBytes(buf, 2, 2 * length);

        String s;
        try {
            s = new String(buf, 0, 2 * length + 2, "Unicode");
        } catch (UnsupportedEncodingException e) {
            s = "";
        }

        return s;
    }

    /**
     * Read a specified number of bits from the bit-stream, and advance the
     * stream pointer by the same number of bits. The value read is returned
     * as an unsigned integer.
     *
     * @param numbits number of bits to read
     * @return unsigned integer value of numbits
     */
    public int readBits(int numbits) {

        // Expects 0 <= numbits <= 32.

        if (numbits < 0 || numbits > 32){
            throw new IllegalArgumentException();
        }

        int value = 0;
        for (int i = numbits - 1; i >= 0; i--) {
            value |= this.readBit() << i;
        }

        return value;
    }

    /**
     * Read a specified number of bits from the bit-stream, and advance the
     * stream pointer by the same number of bits. The value read is returned
     * as an unsigned long.
     *
     * @param numbits number of bits to read
     * @return unsigned long value of numbits
     */
    public long readLongBits(int numbits) {


        // Expects 0 <= numbits <= 64.

        if (numbits < 0 || numbits > 64) throw new IllegalArgumentException();

        long value = 0;


        for (int i = numbits - 1; i >= 0; i--) {
            value |= (((long)this.readBit()) << i);
        }

        return value;
    }

    /**
     * Returns the current bit position of the stream.
     */
    public int bitPosition() {
        return 8 * this.bytePos + 8 - this.bitPos;
    }

    /**
     * Returns a position that denotes a byte boundary.
     */
    public int bytePosition() {

        // At a byte boundary the next byte is denoted, otherwise the
        // current one.

        return (this.bitPos == 0) ? this.bytePos + 1 : this.bytePos;
    }

    /**
     * Returns a reference to the byte array containing the bits of
     * the stream. It was passed by clients on construction, or is
     * result of an internal construction.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * Returns the number of bytes read or written so far.
     *
     * @return number of bytes
     */
    public int byteCount() {
        return 1 + this.bytePos;
    }

    /**
     * Returns the total number of bits remaining to be read from the stream.
     *
     * @return number of remaining bits
     */
    public int bitsRemaining() {
        return 8 * (this.length - 1 - this.bytePos) + this.bitPos;
    }

    //
    //    O U T P U T   M E T H O D S
    //

    /**
     * Writes the low order bit of the argument <code>bit</code>
     * to this bit-stream.
     *
     * @param  bit   the low order bit of this value is written.
     */
    public void writeBit(int bit) {
        this.bitPos--;
        if (this.bitPos == -1) {
            this.bitPos = 7;
            this.bytePos++;
        }
        if (bit == 0) {
            this.bytes[this.bytePos] &= ~(1 << this.bitPos);
        } else {
            this.bytes[this.bytePos] |= (1 << this.bitPos);
        }
    }

    /**
     * Writes a boolean as a single bit.
     *
     * @param      value   a <code>boolean</code> value to be written.
     */
    public void writeBoolean(boolean value) {
        if (!value) {
            this.writeBit(0);
        } else {
            this.writeBit(1);
        }
    }

    /**
     * Writes a specified number of bytes from a byte array to the stream
     * starting at a specific offset.
     *
     * @param buf byte-array containing source data
     * @param index offset in source where copy should start
     * @param number length of data to be copied
     */
    public void writeBytes(byte buf[], int index, int number) {

        if (number == 0) {
            return;
        }

        if (this.bitPos != 0) {
            for (int i = index; i < index + number; i++){
                this.writeBits(buf[i] & 0xFF, 8);
            }
        } else {
            System.arraycopy(buf, index, this.bytes, this.bytePos + 1, number);
            this.bytePos += number;
        }
    }

    /**
     * Writes a double-precision <code>double</code> value to this bit-stream
     * as eight bytes.
     *
     * @param      value   a <code>double</code> value to be written.
     */
    public void writeDouble(double value) {
        this.writeLongBits(Double.doubleToLongBits(value), 64);
    }

    /**
     * Writes a single-precision <code>float</code> value to this bit-stream
     * as four bytes.
     *
     * @param      value   a <code>float</code> value to be written.
     */
    public void writeFloat(float value) {
        this.writeBits(Float.floatToIntBits(value), 32);
    }

    /**
     * Writes an <code>int</code> value as 32 bits to this bit-stream.
     *
     * @param      value   an <code>int</code> value to be written.
     */
    public void writeInt(int value) {
        this.writeBits(value, 32);
    }

    /**
     * Write a specified number of bits to the bit-stream, and advance the
     * stream pointer by the same number of bits.
     *
     * @param value <code>integer</code> value to be written
     * @param numbits number of bits to write
     */
    public void writeBits(int value, int numbits) {

        // Expects 0 <= numbits <= 32.

        if (numbits < 0 || numbits > 32) {
            throw new IllegalArgumentException();
        }

        for (int i = numbits - 1; i >= 0; i--) {
            this.writeBit((value >> i) & 1);
        }

    }

    /**
     * Write a specified number of bits to the bit-stream, and advance the
     * stream pointer by the same number of bits.
     *
     * @param value <code>long</code> value to be written.
     * @param numbits number of bits to write
     */
    public void writeLongBits(long value, int numbits) {

        // Expects 0 <= numbits <= 64.

        if (numbits < 0 || numbits > 64) throw new IllegalArgumentException();

        for (int i = numbits - 1; i >= 0; i--) {
            this.writeBit((int)((value >> i) & 1));
        }

    }

    /**
      * Writes a character sequence to the bit-stream.
      */
    public void writeString(String value) {
        this.writeStringAuto(value);
    }

    /**
      * Writes the first <code>length</code> characters of a string to
      * the bit-stream.
      */
    public void writeStringN(String value, int length) {
        this.writeAsciiString(value, length);
    }

    /**
      * Writes a character sequence to the bit-stream. This method writes
      * an entire string.
      */
    public void writeStringAuto(String value) {
        this.writeAsciiString(value, value.length());
    }

    /**
      * Writes the first <code>length</code> characters of a string to
      * the bit-stream, one byte per character.
      *
      * @param value string to be written
      * @param length length of string to write
      */
    public void writeAsciiString(String value, int length) {

        // Write "Ascii" characters to the stream. If the length parameter
        // is negative, it will be treated as zero.

        if (length <= 0) return;

        byte[] buf = AsciiDecoder.encode(value);
        this.writeBytes(buf, 0, length);
    }

    /**
      * Writes a character sequence to the bit-stream.
      *
      * @param value string to be written
      * @param length length of string to write
      */
    public void writeUnicodeString(String value, int length) {

        // Write "Unicode" characters to the stream. The encoding used is
        // UTF-16, which specifies that every character uses two bytes. If
        // the length parameter is negative, it will be treated as zero.

        if (length <= 0) return;

        byte[] buf;
        try {
            buf = value.getBytes("Unicode");
        } catch (UnsupportedEncodingException e) {
            buf = new byte[2 * length + 2];
        }
        this.writeBytes(buf, 2, 2 * length);
    }

    /**
     * Write a specified number of bits to the bit-stream, and advance the
     * stream pointer by the same number of bits.
     *
     * @param value <code>integer</code> value to be written.
     * @param numbits number of bits to write
     */
    public void writeBitField(int value, int numbits) {
        this.writeBits(value, numbits);
    }

    /**
     * Write a specified number of bits to the bit-stream, and advance the
     * stream pointer by the same number of bits.
     *
     * @param value <code>long</code> value to be written.
     * @param numbits number of bits to write
     */
    public void writeLongBitField(long value, int numbits) {
        this.writeLongBits(value, numbits);
    }

    /**
     * Moves the bit position forward by the given number of bits.
     */
    public void alignBits(int offset) {
        this.seekBit(bitPosition() + offset);
    }

    public void skipBytes(int offset) {
        this.bytePos += offset;
        if (this.bytePos >= this.length) {
            this.bytePos = this.length - 1;
            this.bitPos = 0;
        }
    }

    /**
     * Fills the remaining bits of the current byte with the given value.
     */
    public void writeBooleans(boolean value) {
        if (this.bitPos != 0) {
            for (int i = this.bitPos - 1; i >= 0; i--) {
                this.writeBoolean(value);
            }
        }
    }

    public void seekBit(int index) {
        this.bytePos = (index + 7) / 8 - 1;
        this.bitPos = (8 * (this.bytePos + 1) - index);
    }

    public void seekByte(int index) {
        this.bytePos = index - 1;
        this.bitPos = 0;
    }

    public void align() {
        if (this.bitPos != 0) this.writeBoolean(false);
        this.writeBooleans(true);
    }

}
