package unnamed;

/**
 * A float field holding a rotation.
 */
public class RotationField extends FloatField {

	/**
	 * Constructs a field that defaults to 0.
	 */
	public RotationField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
