package unnamed;

/**
 * Marker for the region a traversal covers, handed in by the caller.
 */
public interface Region {
}
