package unnamed;

/**
 * A component that holds child nodes.
 */
public abstract class GraphContainer extends GraphComponent {

	/**
	 * Adds a child node read from the container's node.
	 *
	 * @param slot the position in the child list
	 * @param id the child's identifier
	 * @param node the child
	 */
	public abstract void addChild(int slot, int id, GraphNode node);
}
