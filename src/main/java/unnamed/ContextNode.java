package unnamed;

import java.util.Hashtable;

/**
 * A node that is read from and written to a bit-stream.
 */
public class ContextNode extends BaseNode {

    /** Node context */
    private Context context;

    /** Table of nodes by identifier. */
    private Hashtable table;

    /** Parent node. */
    private ContextNode parent;

    /** Parent index. */
    private int parentIndex;

    /** The node mask. */
    private int mask;

    /** True if this is node a leaf, false otherwise. */
    private boolean leaf;

    /** Identifier value used for leaf nodes. */
    private int leafValue;

    /** True when the node has an identifier. */
    private boolean hasId;

    /** An optional node identifier. */
    private int id;

    /** An optional name string associated with the node. */
    private String nameValue;

    /** Total number of slots. */
    private int slotCount;

    /** Default slot values for context-node. */
    private Slot[] defaults;

    /** Set of slot values for context-node. */
    public Slot[] slots;

    /**
     * Constructs a leaf node with the given value.
     */
    public ContextNode(int value, Context context, Hashtable table,
               ContextNode parent, int parentIndex) {
        this.leaf = true;
        this.leafValue = value;
        this.id = value; // Use leaf value as default node id
        this.context = context;
        this.table = table;
        this.parent = parent;
        this.parentIndex = parentIndex;
    }

    /**
     * Constructs a non-leaf node without identifier for the given mask
     * and default slot values.
     */
    public ContextNode(int mask, Slot[] defaults) {
        this.leaf = false;
        this.mask = mask;
        this.hasId = false;
        this.slotCount = Codec.slotCount(this.mask);
        this.slots = new Slot[slotCount];
        this.defaults = defaults;
    }

    /**
     * Constructs a non-leaf node with an identifier and registers it in
     * the supplied table under that identifier.
     */
    public ContextNode(int mask, Slot[] defaults,
               int id, Context context, Hashtable table) {
        this.leaf = false;
        this.mask = mask;
        this.hasId = true;
        this.id = id;
        this.slotCount = Codec.slotCount(this.mask);
        this.slots = new Slot[slotCount];
        this.defaults = defaults;
        this.context = context;
        table.put(new Integer(this.id), this);
    }

    /**
     * Creates and returns a {@link ContextNode} instance, based on
     * the form of object found in a supplied bit-stream.
     *
     * @param stream source for decoded data
     * @param context node context
     * @param table table of nodes by identifier
     * @param parent parent context-node
     * @param parentIndex parent slot index
     * @return a node
     * @throws DecodeException
     */
    public static ContextNode create(BitStream stream,
                     Context context, Hashtable table,
                     ContextNode parent, int parentIndex)
                     throws DecodeException {

        Class type = null;

        // Check if this is a leaf node.
        boolean leaf = stream.readBoolean();
        if (leaf) {
            return new ContextNode(
                stream.readBits(context.idBits),
                context, table, parent, parentIndex);
        }

        // Read the node tag and pick the class for it.

        int mask = Codec.readTag(stream, parentIndex);
        try {
            switch (mask) {
                case 0x00: type = Class.forName("I4kg"); break;
                case 0x01: type = Class.forName("I4kh"); break;
                case 0x02: type = Class.forName("I4b2"); break;
                case 0x03: type = Class.forName("I4ki"); break;
                case 0x04: type = Class.forName("I4kj"); break;
                case 0x05: type = Class.forName("I4kk"); break;
                case 0x06: type = Class.forName("I4kl"); break;
                case 0x07: type = Class.forName("I4km"); break;
                case 0x08: type = Class.forName("I4b5"); break;
                case 0x09: type = Class.forName("I4kn"); break;
                case 0x0B: type = Class.forName("I4ko"); break;
                case 0x0D: type = Class.forName("I4b3"); break;
                case 0x0F: type = Class.forName("I4kp"); break;
                case 0x11: type = Class.forName("I4kq"); break;
                case 0x12: type = Class.forName("I4kr"); break;
                case 0x15: type = Class.forName("I4ks"); break;
                case 0x18: type = Class.forName("I4kt"); break;
                case 0x1A: type = Class.forName("I4ku"); break;
                case 0x1B: type = Class.forName("I4kv"); break;
                case 0x1F: type = Class.forName("I4kw"); break;
                case 0x2B: type = Class.forName("I4ho"); break;
                case 0x2C: type = Class.forName("I4kx"); break;
                case 0x2D: type = Class.forName("I4ky"); break;
                case 0x2E: type = Class.forName("I4b7"); break;
                case 0x30: type = Class.forName("I4kz"); break;
                case 0x32: type = Class.forName("I4k0"); break;
                case 0x33: type = Class.forName("I4k1"); break;
                case 0x35: type = Class.forName("I4k3"); break;
                case 0x37: type = Class.forName("I4k4"); break;
                case 0x38: type = Class.forName("I4k5"); break;
                case 0x39: type = Class.forName("I4k6"); break;
                case 0x3B: type = Class.forName("I4hl"); break;
                case 0x3C: type = Class.forName("I4bz"); break;
                case 0x40: type = Class.forName("I4bo"); break;
                case 0x42: type = Class.forName("I4lb"); break;
                case 0x44: type = Class.forName("I4lc"); break;
                case 0x47: type = Class.forName("I4ld"); break;
                case 0x49: type = Class.forName("I4le"); break;
                case 0x4A: type = Class.forName("I4lf"); break;
                case 0x4D: type = Class.forName("I4lg"); break;
                case 0x4E: type = Class.forName("I4lh"); break;
                case 0x50: type = Class.forName("I4b4"); break;
                case 0x52: type = Class.forName("I4b6"); break;
                case 0x56: type = Class.forName("I4lj"); break;
                case 0x57: type = Class.forName("I4lm"); break;
                case 0x58: type = Class.forName("I4hq"); break;
                case 0x59: type = Class.forName("I4ln"); break;
                case 0x5A: type = Class.forName("I4lo"); break;
                case 0x5B: type = Class.forName("I4lp"); break;
                case 0x5C: type = Class.forName("I4lq"); break;
                case 0x5E: type = Class.forName("I4lr"); break;
                case 0x5F: type = Class.forName("I4ls"); break;
                case 0x63: type = Class.forName("I4lt"); break;
                case 0x6E: type = Class.forName("I4k7"); break;
                case 0x70: type = Class.forName("I4ll"); break;
                case 0x71: type = Class.forName("I4lk"); break;
                case 0x72: type = Class.forName("I4li"); break;
                case 0x73: type = Class.forName("I4k2"); break;
                case 0x74: type = Class.forName("I4k8"); break;
                case 0x76: type = Class.forName("I4k9"); break;
                case 0x77: type = Class.forName("I4la"); break;
            }
        } catch (Exception e) {
        }

        ContextNode newNode = null;
        if (type != null) {
            try {
                newNode = (ContextNode)type.newInstance();
            } catch (Exception e) {
            }
        }
        if (newNode == null) {
            newNode = new ContextNode(mask, new Slot[Codec.slotCount(mask)]);
        }

        // Read the node.
        newNode.read(stream, context, table, parent, parentIndex);

        return newNode;
    }

    /**
     * Writes this object and any nested slot data
     * to the supplied bit-stream, and advances the stream-position.
     * The data must be read back using an equally configured
     * {@link ContextNode} object.
     *
     * @param stream destination for encoded data
     */
    public void write(BitStream stream) {

        stream.writeBoolean(this.leaf);
        if (!this.leaf) {

            // Write node header.
            Codec.writeHeader(stream, this.parentIndex, this.mask);

            // Write hasId flag and possibly id value.
            stream.writeBoolean(hasId);
            if (hasId) {
                stream.writeBitField(this.id, this.context.idBits);
                if (this.context.useNameValue) {
                    stream.writeString(this.nameValue == null ? "" : this.nameValue);
                    stream.writeBitField(0, 8);
                }
            }

            // Write boolean flag indicating fixed-slot mode; if true, then
            // each slot in the mask gets a set flag, followed by its value
            // if set; if false, then only slots whose values differ from
            // their defaults are written, followed by a terminator.

            boolean fixed = true;
            stream.writeBoolean(fixed);

            if (fixed) {
                for (int i = 0; i < slotCount; i++) {
                    if (Codec.isSet(mask, i)) {
                        if (isSlotSet(i)) {
                            stream.writeBoolean(true);
                            int ibits = Codec.slotBits(mask, i);
                            slots[i].write(stream, this, ibits);
                        } else {
                            stream.writeBoolean(false); // null
                        }
                    }
                }
            } else {
                for (int i = 0; i < slotCount; i++) {
                    if (Codec.isSet(mask, i) && isSlotSet(i)) {
                        Codec.writeSlotIndex(stream, mask, 0, i);
                        stream.writeBoolean(false); // not null
                        int ibits = Codec.slotBits(mask, i);
                        slots[i].write(stream, this, ibits);
                    }
                }
                stream.writeBoolean(true); // terminated
            }
        } else {
            stream.writeBitField(this.leafValue, this.context.idBits);
        }
    }

    /**
     * Reads the node data from a supplied {@link BitStream} object,
     * and advances the stream position, using a supplied node-context.
     * The input data must correspond to data originally written using
     * an equally configured {@link ContextNode} object.
     *
     * @param stream source for decoded data
     * @param context node context
     * @param table table of nodes by identifier
     * @param parent parent context-node
     * @param parentIndex parent slot index
     */
    public void read(BitStream stream,
             Context context, Hashtable table,
             ContextNode parent, int parentIndex)
             throws DecodeException {

        this.context = context;
        this.table = table;
        this.parent = parent;
        this.parentIndex = parentIndex;

        // Read identifier flag value and possibly identifier.
        this.hasId = stream.readBoolean();
        if (hasId) {
            this.id = stream.readBits(context.idBits);
            this.table.put(new Integer(this.id), this);
            if (context.useNameValue) {
                this.nameValue = stream.readString();
            }
        }

        // Read boolean flag indicating fixed-slot mode.
        boolean fixed = stream.readBoolean();
        if (fixed) {
            for (int i = 0; i < slotCount; i++) {
                if (Codec.isSet(mask, i)) {
                    boolean isNull = !stream.readBoolean();
                    if (!isNull) {
                        int ibits = Codec.slotBits(mask, i);
                        slots[i] = Slot.create(stream, context, table, this, ibits, i);
                    }
                }
            }
        } else {
            while (true) {
                boolean isNull = stream.readBoolean();
                if (isNull) {
                    break;
                }
                int i = Codec.readSlotIndex(stream, mask, 0);
                int ibits = Codec.slotBits(mask, i);
                slots[i] = Slot.create(stream, context, table, this, ibits, i);
            }
        }
    }

    /**
     * Returns the creation context.
     *
     * @return the context
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Returns the parent slot index.
     *
     * @return parent slot index
     */
    public int getParentIndex() {
        return this.parentIndex;
    }

    /**
     * Returns the specified slot value, or the corresponding default
     * value if the specified slot does not exist in the node.
     *
     * @param index target node slot index.
     * @return specified slot value or default
     */
    public Slot getSlot(int index) {
        if (this.slots[index] != null) {
            return this.slots[index];
        } else {
            return this.defaults[index];
        }
    }

    /**
     * Returns the node identifier.
     *
     * @return the identifier
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the node identifier value.
     *
     * @return the identifier
     */
    public int getIdValue() {
        return this.id;
    }

    /**
     * Returns the leaf-node flag.
     *
     * @return the leaf node flag
     */
    public boolean isLeaf() {
        return this.leaf;
    }

    /**
     * Returns the node mask.
     *
     * @return the mask
     */
    public int getMask() {
        return this.mask;
    }

    /**
     * Returns the identifier flag.
     *
     * @return the identifier
     */
    public boolean hasIdentifier() {
        return this.hasId;
    }

    /**
     * Returns the node table.
     *
     * @return the table
     */
    public Hashtable getTable() {
        return this.table;
    }

    /**
     * Returns true if the node has an identifier.
     *
     * @return the identifier flag
     */
    public boolean hasNameValue() {
        return this.hasId;
    }

    /**
     * Returns true if the slot is set and differs from its default value.
     */
    private boolean isSlotSet(int index) {
        if (this.slots[index] == null) {
            return false;
        }
        return !this.slots[index].equals
            (this.defaults[index]);
    }

    /**
     * Sets the context, node table, parent and parent slot index.
     */
    public void setContext(Context context, Hashtable table,
                   ContextNode parent, int parentIndex) {
        this.context = context;
        this.table = table;
        this.parent = parent;
        this.parentIndex = parentIndex;
    }

    /**
     * Sets the parent and parent slot index.
     */
    public void setParent(ContextNode parent, int parentIndex) {
        this.parent = parent;
        this.parentIndex = parentIndex;
    }

}
