package unnamed;

/**
 * A control holding an array of colours, one for each float triple of a slot.
 */
public class ColorArrayField extends Control {

	private ColorValue[] values = new ColorValue[0];

	/**
	 * Constructs a field that defaults to no colours.
	 */
	public ColorArrayField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the colours.
	 */
	public ColorValue[] values() {
		return values;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		values = new ColorValue[vs.size() / 3];
		for (int i = 0; i < values.length; i++) {
			values[i] = new ColorValue(new float[] {vs.getFloat(3 * i), vs.getFloat(3 * i + 1), vs.getFloat(3 * i + 2)});
		}
	}

	protected void copyTo(Control to) {
		((ColorArrayField)to).values = values;
	}
}
