package unnamed;

/**
 * A node that ComponentFactory.readNode makes for parent index 1.
 * Container children are ComponentNodes.
 */
public class ComponentNode extends GraphNode {

	/**
	 * Constructs a node.
	 */
	public ComponentNode(GraphComponent parent, int slot, int id, int mask, String name) {
		super(parent, slot, id, mask, name);
	}
}
