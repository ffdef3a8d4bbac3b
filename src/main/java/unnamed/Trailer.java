package unnamed;

/**
 * Trailer item of a record. It carries only its type, the tag it
 * travels under.
 */
public class Trailer extends BaseRecord {

    /**
     * Creates a trailer to be parsed from the supplied bit-stream.
     *
     * @param stream bit-stream
     * @param type type of the trailer, its tag
     * @throws ParseException
     */
    public Trailer(BitStream stream, int type) throws ParseException {
        super(stream, type);
    }

    /**
     * Reads the trailer; it has no body.
     */
    public void read() {
    }

    /**
     * Writes the trailer; it has no body.
     */
    public void write() {
    }

    /**
     * Returns the length of the trailer body, in bytes.
     */
    public int computeLength() {
        return 0;
    }

}
