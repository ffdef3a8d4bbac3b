package unnamed;

/**
 * A control holding a boolean, loaded from a slot of 0/1 values.
 */
public class BoolField extends Control {

	private boolean value;

	/**
	 * Constructs a field that defaults to false.
	 */
	public BoolField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		this(owner, defIndex, inIndex, outIndex, name, false);
	}

	/**
	 * Constructs a field with a default value.
	 */
	public BoolField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name, boolean value) {
		super(owner, defIndex, inIndex, outIndex, name);
		this.value = value;
	}

	/**
	 * Returns the value.
	 */
	public boolean get() {
		return value;
	}

	/**
	 * Sets the value.
	 */
	public void set(boolean value) {
		this.value = value;
	}

	protected void load(Slot slot) {
		value = ((ValueSlot)slot).getValue(0) != 0;
	}

	protected void copyTo(Control to) {
		((BoolField)to).set(value);
	}
}
