package unnamed;

/**
 * A control holding a point, loaded from the first two floats of a slot.
 */
public class PointField extends Control {

	private float x;

	private float y;

	/**
	 * Constructs a field that defaults to (0, 0).
	 */
	public PointField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Sets the point.
	 */
	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Returns true when the input is at the point.
	 */
	public boolean accepts(InputData input) {
		return input.x == x && input.y == y;
	}

	/**
	 * Returns true when the slot holds the point as its first two floats.
	 */
	public boolean acceptsSlot(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		return vs.getFloat(0) == x && vs.getFloat(1) == y;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		set(vs.getFloat(0), vs.getFloat(1));
	}

	protected void copyTo(Control to) {
		((PointField)to).set(x, y);
	}
}
