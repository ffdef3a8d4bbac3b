package unnamed;

import java.util.Hashtable;

/**
 * A slot value of a node, read from and written to a bit-stream.
 */
public interface Slot {

    /**
     * Reads a slot value from a bit-stream.
     *
     * @param stream source for decoded data
     * @param context node context
     * @param table table of nodes by identifier
     * @param node node the slot belongs to
     * @param ibits bits of each value, or 0 for nested nodes
     * @param index slot index in the node
     * @return the slot value
     * @throws DecodeException
     */
    static Slot create(BitStream stream, Context context, Hashtable table,
               ContextNode node, int ibits, int index)
               throws DecodeException {
        return new ValueSlot(stream, context, table, node, ibits, index);
    }

    /**
     * Writes the slot value to a bit-stream.
     *
     * @param stream destination for encoded data
     * @param node node the slot belongs to
     * @param ibits bits of each value, or 0 for nested nodes
     */
    void write(BitStream stream, ContextNode node, int ibits);
}
