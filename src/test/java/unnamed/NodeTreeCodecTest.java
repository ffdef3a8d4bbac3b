/*
 * Encodes ContextNode trees to a BitStream and decodes them with ContextNode.create. The tests
 * check that masks, identifiers, slots and children survive, and that re-encoding a decoded tree
 * gives identical bytes. write() trims the 256-byte buffer to byteCount() so that byte arrays
 * compare exactly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class NodeTreeCodecTest {

    static final Context CONTEXT = new Context(10, false);

    static byte[] write(ContextNode node) {
        BitStream out = new BitStream(256);
        node.write(out);
        return Arrays.copyOf(out.getBytes(), out.byteCount());
    }

    @Test
    void treeRoundTrips() throws Exception {
        Hashtable ids = new Hashtable();
        ContextNode group = new ContextNode(45, new Slot[1], 7, CONTEXT, ids);
        ContextNode ramp = new ContextNode(18, new Slot[2]);
        ramp.slots[0] = new ValueSlot(new float[] {0f, 1f});
        ramp.slots[1] = new ValueSlot(new float[] {1f, 0f, 0f, 0f, 0f, 1f});
        // This constructor makes a leaf that refers to identifier 7 in the same table instead of
        // carrying slots.
        ContextNode ref = new ContextNode(7, CONTEXT, ids, null, 0);
        group.slots[0] = new ValueSlot(new BaseNode[] {ramp, ref});
        byte[] bytes = write(group);

        Hashtable table = new Hashtable();
        ContextNode root = ContextNode.create(new BitStream(bytes), CONTEXT, table, null, 0);
        assertEquals(45, root.getMask());
        assertTrue(root.hasIdentifier());
        assertEquals(7, root.getIdValue());
        // The decoded root carries identifier 7 and is registered in the table under Integer 7.
        assertSame(root, table.get(new Integer(7)));
        ValueSlot children = (ValueSlot)root.getSlot(0);
        assertEquals(2, children.size());
        SlotReader first = children.getNode(0);
        assertEquals(18, first.getMask());
        assertFalse(first.isLeaf());
        assertFalse(first.hasIdentifier());
        // The child read from slot 0 reports parent index 0.
        assertEquals(0, first.getParentIndex());
        assertEquals(ramp.slots[0], first.getSlot(0));
        assertEquals(1f, ((ValueSlot)first.getSlot(0)).getFloat(1));
        assertEquals(ramp.slots[1], first.getSlot(1));
        SlotReader leaf = children.getNode(1);
        assertTrue(leaf.isLeaf());
        assertEquals(7, leaf.getIdValue());
        assertArrayEquals(bytes, write(root));
    }

    @Test
    void namedTreeRoundTrips() throws Exception {
        Context named = new Context(10, true);
        ContextNode node = new ContextNode(17, new Slot[1], 3, named, new Hashtable());
        node.slots[0] = new ValueSlot(new float[] {6f});
        byte[] bytes = write(node);
        ContextNode read = ContextNode.create(new BitStream(bytes), named, new Hashtable(), null, 0);
        assertEquals(node.slots[0], read.getSlot(0));
        assertArrayEquals(bytes, write(read));

        // a decoded node's name is written back unchanged
        BitStream out = new BitStream(256);
        // The bits are laid out by hand: a false flag, the header for mask 17, a true flag, a
        // 10-bit id matching Context(10, true), the name "tip" and a zero byte, two true flags and
        // the slot payload.
        out.writeBoolean(false);
        Codec.writeHeader(out, 0, 17);
        out.writeBoolean(true);
        out.writeBits(3, 10);
        out.writeString("tip");
        out.writeBits(0, 8);
        out.writeBoolean(true);
        out.writeBoolean(true);
        node.slots[0].write(out, node, 32);
        bytes = Arrays.copyOf(out.getBytes(), out.byteCount());
        assertArrayEquals(bytes, write(ContextNode.create(new BitStream(bytes), named, new Hashtable(), null, 0)));
    }

    @Test
    void slotEqualToDefaultIsNotWritten() throws Exception {
        // A slot equal to its default, even as a separate object, is left out, so the node encodes
        // the same as one with no slot set.
        Slot[] defaults = {new ValueSlot(new int[] {1})};
        ContextNode node = new ContextNode(17, defaults);
        node.slots[0] = new ValueSlot(new int[] {1});
        ContextNode empty = new ContextNode(17, defaults);
        assertArrayEquals(write(empty), write(node));

        BitStream in = new BitStream(write(node));
        assertFalse(in.readBoolean());
        // After the leading false flag, readTag gives the mask. read() then leaves the omitted
        // slot null, while getSlot falls back to the default object itself.
        ContextNode read = new ContextNode(Codec.readTag(in, 0), defaults);
        read.read(in, CONTEXT, new Hashtable(), null, 0);
        assertNull(read.slots[0]);
        assertSame(defaults[0], read.getSlot(0));

        node.slots[0] = new ValueSlot(new int[] {2});
        // A value different from the default is written, which changes the encoded length.
        assertNotEquals(write(empty).length, write(node).length);
    }

    @Test
    void unlistedMaskHasNoSlots() throws Exception {
        // Codec gives mask 100 no slot count, so it decodes with zero slots.
        ContextNode node = ContextNode.create(new BitStream(write(new ContextNode(100, new Slot[0]))),
            CONTEXT, new Hashtable(), null, 0);
        assertEquals(100, node.getMask());
        assertEquals(0, Codec.slotCount(node.getMask()));
        assertEquals(0, node.slots.length);
    }

    @Test
    void streamCutInsideSlotFails() {
        ContextNode node = new ContextNode(26, new Slot[2]);
        node.slots[0] = new ValueSlot(new float[] {1f, 2f, 3f});
        byte[] bytes = write(node);
        // Cutting off the last three bytes ends the stream inside the float slot, and decoding
        // throws DecodeException.
        BitStream cut = new BitStream(Arrays.copyOf(bytes, bytes.length - 3));
        assertThrows(DecodeException.class,
            () -> ContextNode.create(cut, CONTEXT, new Hashtable(), null, 0));
    }
}
