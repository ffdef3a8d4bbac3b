package unnamed;

import java.util.Vector;

/**
 * A control holding the child nodes of a container. Loading reads each node of its slot with
 * ComponentFactory.readNode and hands it to the owner's addChild.
 */
public class NodeList extends Control {

	private Vector nodes = new Vector();

	/**
	 * Constructs an empty list.
	 */
	public NodeList(GraphContainer owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the nodes, in list order.
	 */
	public Vector nodes() {
		return nodes;
	}

	/**
	 * Inserts a node at a position, or appends it when the position is out of range. The node
	 * takes the position and identifier it is inserted under.
	 *
	 * @param slot the position in the list
	 * @param id the node's identifier
	 * @param node the node
	 */
	public void insert(int slot, int id, ComponentNode node) {
		node.slot = slot;
		node.id = id;
		if (slot >= 0 && slot < nodes.size()) {
			nodes.insertElementAt(node, slot);
		} else {
			nodes.addElement(node);
		}
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		for (int i = 0; i < vs.size(); i++) {
			GraphNode node = ComponentFactory.readNode(vs.getNode(i));
			((GraphContainer)owner).addChild(i, node.id, node);
		}
	}

	protected void copyTo(Control to) {
		((NodeList)to).nodes = nodes;
	}
}
