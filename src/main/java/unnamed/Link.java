package unnamed;

/**
 * A link embedded in a group; like an item, its body is kept as read.
 */
public class Link extends Item {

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

}
