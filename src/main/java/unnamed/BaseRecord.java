package unnamed;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Base of the objects that read and write themselves over a bit-stream.
 * Every object travels as its tag (8 bits), the length of its body in
 * bytes (16 bits), then its body.
 */
public abstract class BaseRecord {

    /** Bit-stream the object is read from or written to. */
    protected BitStream stream;

    /** Type of the object; the tag it travels under. */
    protected int type;

    /**
     * Constructs an object built in code.
     *
     * @param type type of the object
     */
    public BaseRecord(int type) {
        this.type = type;
    }

    /**
     * Constructs an object whose body is read from the supplied bit-stream.
     *
     * @param stream bit-stream positioned at the body
     * @param type type of the object
     * @throws ParseException cannot be initialized from stream
     */
    public BaseRecord(BitStream stream, int type) throws ParseException {
        this.stream = stream;
        this.type = type;
        read();
    }

    /**
     * Constructs an object from a byte-array holding one whole object, as
     * writeTo wrote it.
     *
     * @param buf byte-array containing the object
     * @param beg index denoting byte-array element at which to start
     * @param type type of the object
     * @throws ParseException cannot be initialized from the data
     */
    public BaseRecord(byte[] buf, int beg, int type) throws ParseException {
        this.type = type;
        BitStream outer = new BitStream(buf, beg);
        outer.readBits(8);
        this.stream = readBody(outer);
        read();
    }

    /**
     * Reads the body of the object from the bit-stream.
     *
     * @throws ParseException cannot be initialized from stream
     */
    public abstract void read() throws ParseException;

    /**
     * Writes the body of the object to the bit-stream.
     */
    public abstract void write();

    /**
     * Returns the length of the body of the object, in bytes.
     */
    public abstract int computeLength();

    /**
     * Writes the whole object (tag, body length and body) to a bit-stream.
     *
     * @param stream bit-stream to write to
     */
    public void writeTo(BitStream stream) {
        stream.writeBitField(this.type, 8);
        stream.writeBitField(computeLength(), 16);
        this.stream = stream;
        write();
    }

    /**
     * Returns the length of the whole object as writeTo writes it, in bytes.
     */
    public int getLength() {
        return 3 + computeLength();
    }

    /**
     * Reads one object of the given kind from the bit-stream, leaving the
     * stream at the end of its body. Its type is the tag read.
     *
     * @param kind 3 record, 4 header, 6 trailer, 10 item, a link tag link
     * @return the object read
     * @throws ParseException unknown kind, or data cut short
     */
    protected BaseRecord readObject(int kind) throws ParseException {
        Class cls = kindClass(kind);
        int tag = stream.readBits(8);
        BitStream body = readBody(stream);
        if (cls == Record.class) return new Record(body, tag);
        if (cls == Header.class) return new Header(body, tag);
        if (cls == Trailer.class) return new Trailer(body, tag);
        if (cls == Item.class) return new Item(body, tag);
        return new Link(body, tag);
    }

    /**
     * Reads objects while the next tag is one of the given tags, fewer than
     * max were read and the body has bytes left. The objects are read as
     * the kind of the first tag.
     *
     * @param tags allowed tags
     * @param min least number of objects
     * @param max greatest number of objects
     * @return an array of the kind's class
     * @throws ParseException fewer than min objects, unknown kind, or data
     *         cut short
     */
    protected BaseRecord[] readArray(int[] tags, int min, int max) throws ParseException {
        Class cls = kindClass(tags[0]);
        Vector found = new Vector();
        while (found.size() < max && stream.bitsRemaining() > 0
                && contains(tags, stream.getBytes()[stream.bitPosition() / 8] & 0xFF)) {
            found.addElement(readObject(tags[0]));
        }
        if (found.size() < min) {
            throw new ParseException("Fewer than " + min + " objects");
        }
        BaseRecord[] array = (BaseRecord[])Array.newInstance(cls, found.size());
        found.copyInto(array);
        return array;
    }

    /**
     * Reads objects under a single tag.
     *
     * @see #readArray(int[], int, int)
     */
    protected BaseRecord[] readArray(int tag, int min, int max) throws ParseException {
        return readArray(new int[] {tag}, min, max);
    }

    /**
     * Returns the class of the objects of a kind.
     */
    private static Class kindClass(int kind) throws ParseException {
        switch (kind) {
            case 3:
                return Record.class;
            case 4:
                return Header.class;
            case 6:
                return Trailer.class;
            case 10:
                return Item.class;
            default:
                if (contains(Link.TAGS, kind)) {
                    return Link.class;
                }
                throw new ParseException("Unknown kind " + kind);
        }
    }

    /**
     * Returns true if the tag is one of the tags.
     */
    private static boolean contains(int[] tags, int tag) {
        for (int i = 0; i < tags.length; i++) {
            if (tags[i] == tag) return true;
        }
        return false;
    }

    /**
     * Reads the body length that follows a tag, and returns a bit-stream
     * confined to the body. The outer stream is left at the end of the body.
     */
    private static BitStream readBody(BitStream outer) throws ParseException {
        if (outer.bitsRemaining() < 16) {
            throw new ParseException("Object header cut short");
        }
        int length = outer.readBits(16);
        if (8 * length > outer.bitsRemaining()) {
            throw new ParseException("Object body cut short");
        }
        int beg = outer.bitPosition() / 8;
        outer.skipBytes(length);
        return new BitStream(outer.getBytes(), beg, beg + length);
    }

}
