package unnamed;

public class Record extends BaseRecord {

    /** Record size value. */
    private int size;

    /** True if offset field is present in record header. */
    private boolean hasOffset;

    /** True if text field is present in record header. */
    private boolean hasText;

    /** True if two-byte index is present in record header. */
    private boolean hasIndex;

    /** Record mode. */
    private int mode;

    /** Optional offset. */
    private int offset;

    /** Length of optional text field. */
    private int textLength;

    /** Optional text. */
    private String text;

    /** Optional two-byte index. */
    private int index;

    /** Header item. */
    private Header header;

    /** Trailer item. */
    private Trailer trailer;

    /**
     * Items parsed from the record. Can be zero-length.
     */
    private Item[] items;

    /** Actual number of valid items in items. */
    private int itemCount;

    /** Tags under which records are read from a list. */
    public static final int[] ALLOWED_TAGS = {3, 14, 15};

    /**
     * Constructs a record with the given properties, initializing
     * all other properties to default values.
     */
    public Record(int size, Header header, Trailer trailer) {
        super(3);
        this.size = size;
        this.hasOffset = false;
        this.hasText = false;
        this.hasIndex = false;
        this.mode = 0;
        this.header = header;
        this.trailer = trailer;
        itemCount = 0;
    }

    /**
     * Constructs an indexed record with the given properties, initializing
     * all other properties to default values.
     */
    public Record(int size, Header header, Trailer trailer, int index) {
        this(size, header, trailer);
        this.hasIndex = true;
        this.index = index;
    }

    /**
     * Creates a record instance initialized from data contained in a
     * byte-array. The byte-array is treated as a bit-stream.
     *
     * @param size record size value
     * @param buf byte-array containing record data
     * @param beg index denoting byte-array element at which to start
     */
    public Record(int size, byte[] buf, int beg) throws ParseException {
        super(buf, beg, 3);
        this.size = size;
    }


    /**
     * Creates a record object to be parsed from the supplied bit-stream.
     * @param stream bit-stream
     * @throws ParseException
     */
    public Record(BitStream stream) throws ParseException {
        super(stream, 3);
    }

    /**
     * Creates a record object to be parsed from the supplied bit-stream.
     * @param stream bit-stream
     * @param type type of record assigned by containing structure
     * @throws ParseException
     */
    public Record(BitStream stream, int type) throws ParseException {
        super(stream,type);
    }

    /**
     * Reads the record from the bit-stream.
     *
     * @throws ParseException  cannot be initialized from stream
     */
    public void read() throws ParseException {

        // Record items:
        //      size: uint16
        //    offset: uint16 -- present only if offset flag set
        //      text:  uint8 -- followed by specified number of characters
        //     index: uint16 -- present only if index flag set
        //    header:  recur -- single header item
        //   trailer: record -- single trailer item
        //     items:  recur -- zero or more items

        // Obtain record size, offset flag, text flag, index flag, and mode:
        //    size: uint16
        //  offset: bit
        //    text: bit
        //   index: bit
        //    mode: bits(5)

        size = stream.readBits(16);
        hasOffset = stream.readBoolean();
        hasText = stream.readBoolean();
        hasIndex = stream.readBoolean();
        mode = stream.readBits(5);

        if (hasOffset) {

            // Obtain optional offset value:
            //   offset: uint16

            offset = stream.readBits(16);
        }
        if (hasText) {

            // Obtain optional text field:
            //   length: uint8
            //     text: chars => length

            textLength = stream.readBits(8);
            text = stream.readStringN(textLength);
        }
        if (hasIndex) {

            // Obtain index value:
            //   index: uint16

            index = stream.readBits(16);
        }

        // Create and read header item:
        //   header: recur

        header = (Header)readObject(4);

        // Create and read trailer item:
        //  trailer: record

        trailer = (Trailer)readObject(6);

        // Create and read an array of zero or more additional items:
        //   items: (list <8> of 0x0A)

        items = (Item[])readArray(10, 0, 255);
        itemCount = items.length;

        if (trailer != null && trailer.type == 2 && hasIndex) {
            // A type-2 trailer clears the index flag.
            this.hasIndex = false;
        }

    }

    /**
     * Writes the record to the bit-stream.
     */
    public void write() {

        // Write record size, offset flag, text flag, index flag, and mode:
        //    size: uint16
        //  offset: bit
        //    text: bit
        //   index: bit
        //    mode: bits(5)

        stream.writeBitField(size, 16);
        stream.writeBoolean(hasOffset);
        stream.writeBoolean(hasText);
        stream.writeBoolean(hasIndex);
        stream.writeBitField(mode, 5);

        if (hasOffset) {

            // Write optional offset value:
            //   offset: uint16

            stream.writeBitField(offset, 16);
        }
        if (hasText) {

            // Write optional text field:
            //   length: uint8
            //     text: chars => length

            stream.writeBitField(textLength, 8);
            stream.writeStringN(text, textLength);
        }
        if (hasIndex) {

            // Write index value:
            //   index: uint16

            stream.writeBitField(index, 16);
        }

        // Write header and trailer items:
        //   header: recur
        //  trailer: recur

        header.writeTo(stream);
        trailer.writeTo(stream);

        // Write additional items:
        //   items: (list <8> of 0x0A)

        for (int i = 0; i < itemCount; i++) {
            items[i].writeTo(stream);
        }

    }

    /**
     * Returns the header item associated with the record.
     *
     * @see #getHeaderOffset
     */
    public Header getHeader() {
        return this.header;
    }

    /**
     * Returns the record size value.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Returns true if the index-present flag is set --- i.e., if there
     * is a two-byte index value associated with the record.
     */
    public boolean isIndexed() {
        return this.hasIndex;
    }

    /**
     * Returns the offset of the header item.
     */
    public int getHeaderOffset() {
        return (this.header.getOffset());
    }

    /**
     * Returns the two-byte index associated with the record.
     *
     * @see #isIndexed
     * @see #getHeaderOffset
     */
    public int getIndex() {
        return (this.index);
    }

    /**
     * Returns the end position of the header item.
     *
     * @see #getHeaderOffset
     */
    public int getHeaderEnd() {
        return (this.header.getEnd());
    }

    /**
     * Returns the trailer item for the record.
     */
    public Trailer getTrailer() {
        return this.trailer;
    }

    /**
     * Returns the length of the record, in bytes
     */
    public int computeLength() {

        int size = 3;

        if (this.hasOffset) size += 2;
        if (this.hasText) size += 1 + this.textLength;
        if (this.hasIndex) size += 2;
        size += this.header.getLength();
        size += this.trailer.getLength();
        for (int i = 0; i < itemCount; i++) {
            size += this.items[i].getLength();
        }
        return size;
    }

    /**
     * Sets the two-byte index associated with the record.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setTrailer(Trailer trailer) {
        this.trailer = trailer;
    }

}
