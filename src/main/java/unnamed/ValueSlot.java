package unnamed;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * A slot holding a list of values of a fixed number of bits, or a list of
 * nested nodes. It is coded as a 16-bit count, then the values or nodes.
 */
public class ValueSlot implements Slot {

    /** Values, when the slot holds values. */
    private int[] values;

    /** Nested nodes, when the slot holds nodes. */
    private BaseNode[] nodes;

    /**
     * Constructs a slot of values.
     */
    public ValueSlot(int[] values) {
        this.values = values;
    }

    /**
     * Constructs a slot of float values.
     */
    public ValueSlot(float[] values) {
        this.values = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            this.values[i] = Float.floatToIntBits(values[i]);
        }
    }

    /**
     * Constructs a slot of nested nodes.
     */
    public ValueSlot(BaseNode[] nodes) {
        this.nodes = nodes;
    }

    /**
     * Reads a slot from a bit-stream; nested nodes get the slot index as
     * their parent index.
     */
    ValueSlot(BitStream stream, Context context, Hashtable table,
          ContextNode node, int ibits, int index) throws DecodeException {
        int count = readBits(stream, 16);
        if (ibits == 0) {
            this.nodes = new BaseNode[count];
            for (int i = 0; i < count; i++) {
                this.nodes[i] = ContextNode.create(stream, context, table, node, index);
            }
        } else {
            this.values = new int[count];
            for (int i = 0; i < count; i++) {
                this.values[i] = readBits(stream, ibits);
            }
        }
    }

    private static int readBits(BitStream stream, int numbits) throws DecodeException {
        if (stream.bitsRemaining() < numbits) {
            throw new DecodeException("slot data past the end of the stream");
        }
        return stream.readBits(numbits);
    }

    public void write(BitStream stream, ContextNode node, int ibits) {
        stream.writeBits(size(), 16);
        for (int i = 0; i < size(); i++) {
            if (this.nodes != null) {
                this.nodes[i].write(stream, node, ibits);
            } else {
                stream.writeBits(this.values[i], ibits);
            }
        }
    }

    /**
     * Returns the number of values or nodes.
     */
    public int size() {
        return (this.nodes != null) ? this.nodes.length : this.values.length;
    }

    /**
     * Returns a value.
     */
    public int getValue(int index) {
        return this.values[index];
    }

    /**
     * Returns a value as a float.
     */
    public float getFloat(int index) {
        return Float.intBitsToFloat(this.values[index]);
    }

    /**
     * Returns a nested node.
     */
    public SlotReader getNode(int index) {
        return this.nodes[index];
    }

    public boolean equals(Object o) {
        if (!(o instanceof ValueSlot)) {
            return false;
        }
        ValueSlot other = (ValueSlot)o;
        return Arrays.equals(this.values, other.values)
            && Arrays.equals(this.nodes, other.nodes);
    }

    public int hashCode() {
        return Arrays.hashCode(this.values) + Arrays.hashCode(this.nodes);
    }
}
