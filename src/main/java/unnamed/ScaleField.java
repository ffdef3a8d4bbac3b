package unnamed;

/**
 * A float field holding a scale.
 */
public class ScaleField extends FloatField {

	/**
	 * Constructs a field that defaults to 0.
	 */
	public ScaleField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
