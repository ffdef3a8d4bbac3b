package unnamed;

/**
 * One key of a key array: a float.
 */
public class KeyValue {

	private float value;

	/**
	 * Constructs a key.
	 */
	public KeyValue(float value) {
		this.value = value;
	}

	/**
	 * Returns the key.
	 */
	public float value() {
		return value;
	}
}
