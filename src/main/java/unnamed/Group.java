package unnamed;

import java.util.Vector;

/**
 * Container for groups of embedded records, links and items.
 */
public class Group extends BaseRecord  {

    /**
     * Code that identifies the group's format.
     */
    private int code;

    /**
     * True if the group has an associated name field.
     */
    private boolean hasName;

    /**
     * Level for the group. The allowed range of values is 0..31.
     */
    private int level;

    /**
     * Length of the name field. Can be zero.
     */
    private int nameLength;

    /**
     * Name field.
     */
    private String name;

    /**
     * List of embedded records.
     */
    private Vector records;

    /**
     * List of embedded links.
     */
    private Vector links;

    /**
     * List of embedded items.
     */
    private Vector items;

    public Group(int type, int code, Record record1) {
        super(type);
        this.code = code;
        this.hasName = false;
        records = new Vector();
        records.addElement(record1);
    }

    public Group(int type, int code, Record record1, Record record2) {
        super(type);
        this.code = code;
        this.hasName = false;
        records = new Vector();
        records.addElement(record1);
        records.addElement(record2);
    }

    public Group(int type, BitStream stream) throws ParseException {
        super(stream, type);
    }

    public Group(int type, byte[] buf, int beg) throws ParseException {
        super(buf, beg, type);
    }

    public Group(int code, Record record) {
        this(1, code, record);
    }

    public Group(BitStream stream) throws ParseException {
        this(1, stream);
    }

    public void readLists() throws ParseException {

        // Create and read an array of variable record objects:
        Record[] recs = (Record[])readArray(Record.ALLOWED_TAGS, 0x01, 0xFF);
        records = new Vector();
        for (int i = 0; i < recs.length; i++) {
            records.addElement(recs[i]);
        }

        // Create and read an array of link objects:
        Link[] lnks = (Link[])readArray(Link.TAGS, 0x00, 0xFF);
        links = new Vector();
        for (int i = 0; i < lnks.length; i++) {
            links.addElement(lnks[i]);
        }

        // Create and read an array of zero or more additional items:
        Item[] itms = (Item[])readArray(10, 0x00, 0xFF);
        items = new Vector();
        for (int i = 0; i < itms.length; i++) {
            items.addElement(itms[i]);
        }

    }

    /**
     * Reads the group from the bit-stream.
     *
     * @throws ParseException cannot be initialized from stream
     */
    public void read() throws ParseException {

        readHeader();

        // Create and read embedded records:
        //   items: list

        if (!hasName) {
            readLists();
        }
    }

    /**
     * Reads the group header from the bit-stream
     *
     * @throws ParseException cannot be initialized from stream
     */
    public void readHeader() throws ParseException {

        // Group header:
        //       code:  uint10
        //    hasName:    bit
        //      level:   bits(5)
        //     <name>   uint8 length, then characters


        // Obtain record code, name flag and level identifier;
        //   code:  uint10
        //   level: bits(5)

        this.code = stream.readBits(10);
        this.hasName = stream.readBoolean();
        this.level = stream.readBits(5);

        // Obtain optional name field:
        //   length: uint8
        //  content: chars => length

        if (this.hasName) {
            this.nameLength = stream.readBits(8);
            this.name = stream.readStringN(this.nameLength);
        }

    }

    /**
     * Writes the records field to the bit-stream
     */
    public void writeRecords() {

        // Write embedded records, links and items
        //   items: group

        for (int i = 0; i < this.getRecordCount(); i++)
            this.getRecord(i).writeTo(stream);

        for (int i = 0; i < this.getLinkCount(); i++)
            this.getLink(i).writeTo(stream);

        for (int i = 0; i < this.getItemCount(); i++)
            this.getItem(i).writeTo(stream);

    }

    /**
     * Writes the group to the bit-stream.
     */
    public void write() {

        // Group header with level field 31

        writeHeader(0xF + (1 << 4));

        if (!hasName) {
            writeRecords();
        }
    }

    /**
     * Writes the group header to the bit-stream
     */
    public void writeHeader(int identifier) {

        // Group header:
        //       code:  uint10
        //    hasName:    bit
        //      level:   bits(5)
        //     <name>   uint8 length, then characters

        // Writes the record code and level identifier;
        //   code: uint10
        //   level: bits(5)

        stream.writeBitField(this.code, 10);
        stream.writeBoolean(this.hasName);
        stream.writeBitField(identifier, 5);

        // Write optional name field:
        //   length: uint8
        //  content: chars => length

        if (this.hasName) {
            stream.writeBitField(this.nameLength, 8);
            stream.writeStringN(this.name, nameLength);
        }

    }

    /**
     * Returns an embedded record.
     *
     * @param index record index
     */
    public Record getRecord(int index) {
        return (Record)records.elementAt(index);
    }

    /**
     * Returns an embedded item.
     *
     * @param index item index
     */
    public Item getItem(int index) {
        return (Item)items.elementAt(index);
    }

    /**
     * Returns the number of embedded records.
     */
    public int getRecordCount() {
        if (records == null)
            return 0;
        else
            return records.size();
    }

    /**
     * Returns the number of embedded items.
     */
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    /**
     * Returns the number of embedded links.
     */
    public int getLinkCount() {
        if (links == null)
            return 0;
        else
            return links.size();
    }

    /**
     * Returns an embedded link.
     *
     * @param index link index
     */
    public Link getLink(int index) {
        return (Link)links.elementAt(index);
    }

    /**
     * Returns the code indicating the format of the group.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the (0-based) group level.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Returns true if the name flag is set for the group.
     */
    public boolean hasNameFlag() {
        return hasName;
    }

    /**
     * Returns the length of the group header.
     */
    public int headerLength() {

        int size = 2;
        if (this.hasName) {
            size += 1 + this.nameLength;
        }

        return size;
    }

    /**
     * Returns the length of the group body.
     */
    public int bodyLength() {
        int size = 0;
        for (int i = 0; i < this.getRecordCount(); i++) {
            size += this.getRecord(i).getLength();
        }
        for (int i = 0; i < this.getLinkCount(); i++) {
            size += this.getLink(i).getLength();
        }
        for (int i = 0; i < this.getItemCount(); i++) {
            size += this.getItem(i).getLength();
        }

        // -- No padding --

        return size;
    }

    /**
     * Returns the length of the object, bytes
     */
    public int computeLength() {
        int size = this.headerLength();
        if (!this.hasName)
            size += this.bodyLength();
        return size;
    }

    /**
     * Sets an embedded record
     *
     * @param index the record's index
     * @param record a new record
     */
    public void setRecord(int index, Record record) {
        records.setElementAt(record, index);
    }

}
