package unnamed;

/**
 * Marker for a component that owns a list of states.
 */
public interface StateOwner {
}
