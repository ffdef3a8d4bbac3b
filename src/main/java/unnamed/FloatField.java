package unnamed;

/**
 * A control holding a float, loaded from a slot of float values.
 */
public class FloatField extends Control {

	private float value;

	/**
	 * Constructs a field that defaults to 0.
	 */
	public FloatField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		this(owner, defIndex, inIndex, outIndex, name, 0.0f);
	}

	/**
	 * Constructs a field with a default value.
	 */
	public FloatField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name, float value) {
		super(owner, defIndex, inIndex, outIndex, name);
		this.value = value;
	}

	/**
	 * Returns the value.
	 */
	public float get() {
		return value;
	}

	/**
	 * Sets the value.
	 */
	public void set(float value) {
		this.value = value;
	}

	protected void load(Slot slot) {
		value = ((ValueSlot)slot).getFloat(0);
	}

	protected void copyTo(Control to) {
		((FloatField)to).set(value);
	}
}
