package unnamed;

/**
 * A node that ComponentFactory.readNode makes for parent index 3.
 */
public class BasicNode extends GraphNode {

	/**
	 * Constructs a node.
	 */
	public BasicNode(GraphComponent parent, int slot, int id, int mask, String name) {
		super(parent, slot, id, mask, name);
	}
}
