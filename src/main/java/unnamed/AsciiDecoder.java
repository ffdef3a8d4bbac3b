package unnamed;

/**
 * Converts between byte arrays and strings of one byte per character.
 */
public class AsciiDecoder {

    /**
     * Decodes the bytes of a range, one character per byte, up to the
     * first zero byte in the range.
     *
     * @param buf source bytes
     * @param offset first byte of the range
     * @param length number of bytes in the range
     * @return the decoded string
     */
    public static String decode(byte[] buf, int offset, int length) {
        StringBuffer sb = new StringBuffer(length);
        for (int i = offset; i < offset + length && buf[i] != 0; i++) {
            sb.append((char)(buf[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Encodes a string, one byte per character.
     *
     * @param value string to encode
     * @return the encoded bytes
     */
    public static byte[] encode(String value) {
        byte[] buf = new byte[value.length()];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte)value.charAt(i);
        }
        return buf;
    }
}
