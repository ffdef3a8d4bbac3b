package unnamed;

/**
 * A pointer position, made by the caller.
 */
public class InputData {

	/** The pointer's x position. */
	public float x;

	/** The pointer's y position. */
	public float y;

	/**
	 * Constructs the input of a pointer at (x, y).
	 */
	public InputData(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
