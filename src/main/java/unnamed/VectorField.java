package unnamed;

/**
 * A control holding a vector of floats, loaded from all the floats of a slot.
 */
public class VectorField extends Control {

	private float[] value = new float[0];

	/**
	 * Constructs a field that defaults to an empty vector.
	 */
	public VectorField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the vector.
	 */
	public float[] get() {
		return value;
	}

	/**
	 * Sets the vector.
	 */
	public void set(float[] value) {
		this.value = value;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		value = new float[vs.size()];
		for (int i = 0; i < value.length; i++) {
			value[i] = vs.getFloat(i);
		}
	}

	protected void copyTo(Control to) {
		((VectorField)to).set(value);
	}
}
