package unnamed;

/**
 * A point field holding a position.
 */
public class PositionField extends PointField {

	/**
	 * Constructs a field that defaults to (0, 0).
	 */
	public PositionField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
