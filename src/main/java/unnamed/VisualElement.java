package unnamed;

/**
 * Marker for a component that is drawn.
 */
public interface VisualElement {
}
