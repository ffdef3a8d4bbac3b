package unnamed;

/**
 * A control holding an array of points, one for each float pair of a slot.
 */
public class PointArrayField extends Control {

	private PointValue[] values = new PointValue[0];

	/**
	 * Constructs a field that defaults to no points.
	 */
	public PointArrayField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the points.
	 */
	public PointValue[] values() {
		return values;
	}

	/**
	 * Sets the points, one for each row of coordinates.
	 */
	public void set(float[][] rows) {
		values = new PointValue[rows.length];
		for (int i = 0; i < rows.length; i++) {
			values[i] = new PointValue(rows[i]);
		}
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		values = new PointValue[vs.size() / 2];
		for (int i = 0; i < values.length; i++) {
			values[i] = new PointValue(new float[] {vs.getFloat(2 * i), vs.getFloat(2 * i + 1)});
		}
	}

	protected void copyTo(Control to) {
		((PointArrayField)to).values = values;
	}
}
