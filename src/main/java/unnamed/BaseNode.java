package unnamed;

/**
 * A node that writes itself to a bit-stream, and so can be a slot value.
 */
public abstract class BaseNode implements SlotReader {

    /**
     * Writes the node to a bit-stream.
     *
     * @param stream destination for encoded data
     */
    public abstract void write(BitStream stream);

    /**
     * Writes the node as a slot value.
     */
    public void write(BitStream stream, ContextNode parent, int ibits) {
        write(stream);
    }
}
