package unnamed;

/**
 * Marker for a component that sends messages from its controls.
 */
public interface MessageSender {
}
