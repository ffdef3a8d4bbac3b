package unnamed;

/**
 * A component that follows the pointer while its action runs.
 */
public abstract class InteractiveComponent extends GraphComponent implements Activatable {
}
