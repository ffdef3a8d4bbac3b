package unnamed;

public class ExtendedRecord extends Group {

    private boolean flagged;

    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int value5;

    public ExtendedRecord(int zone, Record record1, Record record2) {
        super(2, zone, record1, record2);
        this.flagged = false;
        this.value1 = 254;
        this.value2 = 254;
        this.value3 = 254;
        this.value4 = 254;
        this.value5 = 254;
    }

    /**
     * Creates an ExtendedRecord instance initialized from data contained in a
     * byte-array. The byte-array is treated as a bit-stream.
     *
     * @param buf byte-array containing record data
     */
    public ExtendedRecord(byte[] buf) throws ParseException {
        super(16, buf, 0);
        this.type = 2;
    }

    /**
     * Creates an ExtendedRecord instance initialized from data contained in a
     * byte-array. The byte-array is treated as a bit-stream.
     *
     * @param buf byte-array containing record data
     * @param beg index denoting byte-array element at which to start
     */
    public ExtendedRecord(byte[] buf, int beg) throws ParseException {
        super(2, buf, beg);
    }

    /**
     * Reads the record from the bit-stream.
     *
     * @throws ParseException cannot be initialized from stream
     */
    public void read() throws ParseException {

        // Record items:
        //      header:   group header
        //      value1:    uint8
        //      value2:    uint8
        //      value3:    uint8
        //      value4:    uint8
        //      value5:    uint8
        //      items:    lists

        readHeader();
        this.flagged = ((getLevel() >> 4) & 1) == 1;

        // Obtain values:
        //      value1:    uint8
        //      value2:    uint8
        //      value3:    uint8
        //      value4:    uint8
        //      value5:    uint8

        if (!hasNameFlag()) {
            this.value1 = stream.readBits(8);
            this.value2 = stream.readBits(8);
            this.value3 = stream.readBits(8);
            this.value4 = stream.readBits(8);
            this.value5 = stream.readBits(8);

            // Create and read embedded records:
            //   items: list

            readLists();
        }
    }

    /**
     * Writes the record to the bit-stream.
     */
    public void write() {

        int flags = 0;
        if (this.flagged)
            flags = 16;

        writeHeader(0xF + flags);

        if (!hasNameFlag()) {
            stream.writeBitField(value1, 8);
            stream.writeBitField(value2, 8);
            stream.writeBitField(value3, 8);
            stream.writeBitField(value4, 8);
            stream.writeBitField(value5, 8);
            writeRecords();
        }

    }

    /**
     * Returns the length of the object, bytes.
     */
    public int computeLength() {

        int size = this.headerLength();

        if (!hasNameFlag()) {
            int bitLen = 8;
            bitLen += 8;
            bitLen += 8;
            bitLen += 8;
            bitLen += 8;
            int byteLen = (bitLen + 7) / 8;
            size += byteLen;
            size += this.bodyLength();
        }

        // -- No padding --

        return size;
    }

}
