package unnamed;

/**
 * One colour of a colour array: a float triple.
 */
public class ColorValue {

	private float[] rgb;

	/**
	 * Constructs a colour from its red, green and blue channels.
	 */
	public ColorValue(float[] rgb) {
		this.rgb = rgb;
	}

	/**
	 * Returns the red, green and blue channels.
	 */
	public float[] rgb() {
		return rgb;
	}
}
