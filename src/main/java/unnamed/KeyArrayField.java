package unnamed;

/**
 * A control holding an array of keys, one for each float of a slot.
 */
public class KeyArrayField extends Control {

	private KeyValue[] values = new KeyValue[0];

	/**
	 * Constructs a field that defaults to no keys.
	 */
	public KeyArrayField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the keys.
	 */
	public KeyValue[] values() {
		return values;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		values = new KeyValue[vs.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = new KeyValue(vs.getFloat(i));
		}
	}

	protected void copyTo(Control to) {
		((KeyArrayField)to).values = values;
	}
}
