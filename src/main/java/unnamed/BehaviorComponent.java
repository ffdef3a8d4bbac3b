package unnamed;

/**
 * A component that only computes: it turns the values it receives into the values it sends.
 */
public abstract class BehaviorComponent extends GraphComponent {
}
