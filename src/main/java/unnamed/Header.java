package unnamed;

/**
 * Header item of a record: the offset and end position of the record body.
 */
public class Header extends BaseRecord {

    /** Body offset. */
    private int offset;

    /** Body end position. */
    private int end;

    /**
     * Creates a header to be parsed from the supplied bit-stream.
     *
     * @param stream bit-stream
     * @param type type of the header, its tag
     * @throws ParseException
     */
    public Header(BitStream stream, int type) throws ParseException {
        super(stream, type);
    }

    /**
     * Reads the header from the bit-stream.
     */
    public void read() {

        //   offset: uint16
        //      end: uint16

        offset = stream.readBits(16);
        end = stream.readBits(16);
    }

    /**
     * Writes the header to the bit-stream.
     */
    public void write() {
        stream.writeBitField(offset, 16);
        stream.writeBitField(end, 16);
    }

    /**
     * Returns the length of the header, in bytes.
     */
    public int computeLength() {
        return 4;
    }

    /**
     * Returns the body offset.
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Returns the body end position.
     */
    public int getEnd() {
        return end;
    }

}
