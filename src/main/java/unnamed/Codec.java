package unnamed;

import java.util.Hashtable;

/**
 * Static table of the slots of each node mask, and the coding of node
 * headers and slot indexes.
 */
public class Codec {

    /** Bits of each slot by mask, in slot order; 0 for a node list. */
    private static final Hashtable SLOTS = new Hashtable();

    static {
        SLOTS.put(new Integer(0), new int[] {0, 0, 32, 0});
        SLOTS.put(new Integer(3), new int[] {1, 32, 32, 32, 32, 32, 32, 32});
        SLOTS.put(new Integer(17), new int[] {32});
        SLOTS.put(new Integer(18), new int[] {32, 32});
        SLOTS.put(new Integer(21), new int[] {0});
        SLOTS.put(new Integer(24), new int[] {32});
        SLOTS.put(new Integer(26), new int[] {32, 32});
        SLOTS.put(new Integer(31), new int[] {1, 1, 32, 32, 32});
        SLOTS.put(new Integer(45), new int[] {0});
        SLOTS.put(new Integer(51), new int[] {0});
        SLOTS.put(new Integer(53), new int[] {0, 32, 0, 0});
    }

    /**
     * Returns the number of slots of a mask, 0 for a mask not listed.
     */
    public static int slotCount(int mask) {
        int[] bits = (int[])SLOTS.get(new Integer(mask));
        return (bits == null) ? 0 : bits.length;
    }

    /**
     * Returns true if the mask has the slot.
     */
    public static boolean isSet(int mask, int index) {
        return index >= 0 && index < slotCount(mask);
    }

    /**
     * Returns the bits of each value of a slot, 0 for a node list.
     */
    public static int slotBits(int mask, int index) {
        return ((int[])SLOTS.get(new Integer(mask)))[index];
    }

    /**
     * Reads a node tag and returns its mask.
     */
    public static int readTag(BitStream stream, int parentIndex) {
        return stream.readBits(7);
    }

    /**
     * Writes a node header: the mask in 7 bits.
     */
    public static void writeHeader(BitStream stream, int parentIndex, int mask) {
        stream.writeBits(mask, 7);
    }

    /**
     * Reads a slot index, counted from base.
     */
    public static int readSlotIndex(BitStream stream, int mask, int base) {
        return base + stream.readBits(indexBits(mask));
    }

    /**
     * Writes a slot index, counted from base.
     */
    public static void writeSlotIndex(BitStream stream, int mask, int base, int index) {
        stream.writeBits(index - base, indexBits(mask));
    }

    /**
     * Returns the number of bits that hold any slot index of a mask.
     */
    private static int indexBits(int mask) {
        int count = slotCount(mask);
        return (count <= 1) ? 0 : 32 - Integer.numberOfLeadingZeros(count - 1);
    }
}
