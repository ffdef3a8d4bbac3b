package unnamed;

/**
 * Marker for the modifiers of a traversal, handed in by the caller.
 */
public interface Modifiers {
}
