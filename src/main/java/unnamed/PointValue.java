package unnamed;

/**
 * One point of a point array: a float pair.
 */
public class PointValue {

	private float[] coords;

	/**
	 * Constructs a point from its coordinates.
	 */
	public PointValue(float[] coords) {
		this.coords = coords;
	}

	/**
	 * Returns the coordinates.
	 */
	public float[] coords() {
		return coords;
	}
}
