package unnamed;

/**
 * A vector field holding a colour.
 */
public class ColorPickerField extends VectorField {

	/**
	 * Constructs a field that defaults to an empty vector.
	 */
	public ColorPickerField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
