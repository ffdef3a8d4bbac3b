package unnamed;

/**
 * A node that ComponentFactory.readNode makes for parent index 0, the slot
 * of the containers' child lists.
 */
public class FilterNode extends ComponentNode {

	/**
	 * Constructs a node.
	 */
	public FilterNode(GraphComponent parent, int slot, int id, int mask, String name) {
		super(parent, slot, id, mask, name);
	}
}
