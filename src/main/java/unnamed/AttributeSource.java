package unnamed;

/**
 * The attributes of a stream, as its session description gives them;
 * handed in by the caller.
 * 
 */
public interface AttributeSource {
	/**
	 * @param name name of the attribute.
	 * @return its value, or null when absent.
	 */
	String getAttribute(String name);
	
	/**
	 * Goes back to the start of the attributes.
	 */
	void reset();
	
	/**
	 * @return the attribute payload, or null when absent.
	 */
	byte[] getPayload();
}
