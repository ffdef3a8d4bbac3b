package unnamed;

/**
 * The state a traversal carries down the graph, handed in by the caller.
 */
public interface Snapshot {

	/**
	 * Returns the snapshot that the children of a container see.
	 */
	Snapshot derive(GraphContainer container);
}
