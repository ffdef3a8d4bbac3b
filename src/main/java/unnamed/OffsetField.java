package unnamed;

/**
 * A float field holding an offset.
 */
public class OffsetField extends FloatField {

	/**
	 * Constructs a field that defaults to 0.
	 */
	public OffsetField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
