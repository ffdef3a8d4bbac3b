package unnamed;

/**
 * Settings shared by the nodes of one encoded tree.
 */
public class Context {

    /** Number of bits of a node identifier. */
    public int idBits;

    /** True when a node identifier is followed by a name string. */
    public boolean useNameValue;

    /**
     * Constructs a context.
     *
     * @param idBits number of bits of a node identifier
     * @param useNameValue true when identifiers are followed by names
     */
    public Context(int idBits, boolean useNameValue) {
        this.idBits = idBits;
        this.useNameValue = useNameValue;
    }
}
