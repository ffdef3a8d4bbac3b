package unnamed;

/**
 * An item embedded in a record or a group; its body is kept as read.
 */
public class Item extends BaseRecord {

    /** Body bytes of the item. */
    private byte[] body;

    /**
     * Creates an item to be parsed from the supplied bit-stream.
     *
     * @param stream bit-stream
     * @param type type of the item, its tag
     * @throws ParseException
     */
    public Item(BitStream stream, int type) throws ParseException {
        super(stream, type);
    }

    /**
     * Reads the body bytes of the item.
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
     * Returns the length of the item body, in bytes.
     */
    public int computeLength() {
        return body.length;
    }

}
