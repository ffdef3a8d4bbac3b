package unnamed;

/**
 * A node whose header and slots can be read.
 */
public interface SlotReader extends Slot {

    /** Returns the node mask. */
    int getMask();

    /** Returns the slot value at an index. */
    Slot getSlot(int index);

    /** Returns the parent slot index. */
    int getParentIndex();

    /** Returns true for a leaf node. */
    boolean isLeaf();

    /** Returns true when the node has an identifier. */
    boolean hasIdentifier();

    /** Returns the node identifier. */
    int getIdValue();
}
