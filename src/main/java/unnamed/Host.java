package unnamed;

/**
 * The environment a component lives in, handed in by the caller. Components tell it when they
 * need to be refreshed or repainted, and when their structure or content changed.
 */
public interface Host {

	/**
	 * Asks for the component's output to be refreshed.
	 */
	void refresh();

	/**
	 * Asks for the component to be repainted.
	 */
	void repaint();

	/**
	 * Tells that the structure of a component changed.
	 */
	void structureChanged(GraphComponent component);

	/**
	 * Tells that the content of a component changed.
	 */
	void contentChanged(GraphComponent component);
}
