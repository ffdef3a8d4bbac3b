package unnamed;

/**
 * A link embedded in a group; its body is kept as read.
 */
public class Link extends BaseRecord {

    /** Body bytes of the link. */
    private byte[] body;

    /** Tags under which links are read from a list. */
    public static final int[] TAGS = {11, 12};

    /**
     * Creates a link to be parsed from the supplied bit-stream.
     *
     * @param stream bit-stream
     * @param type type of the link, its tag
     * @throws ParseException
     */
    public Link(BitStream stream, int type) throws ParseException {
        super(stream, type);
    }

    /**
     * Reads the body bytes of the link.
     */
    public void read() {
        body = stream.readBytesN(stream.bitsRemaining());
    }

    /**
     * Writes the body bytes back unchanged.
     */
    public void write() {
        stream.writeBytes(body, 0, body.length);
    }

    /**
     * Returns the length of the link body, in bytes.
     */
    public int computeLength() {
        return body.length;
    }

}
