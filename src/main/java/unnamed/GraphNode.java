package unnamed;

/**
 * A node of the graph: it holds a target component built from a node tree and passes
 * traversals and input to it.
 */
public class GraphNode {

	/** The component that holds the node, or null. */
	protected GraphComponent parent;

	/** The node's position in its parent's list, or -1. */
	protected int slot;

	/** The node's identifier, or -1. */
	protected int id;

	/** The mask of the node read, or -1. */
	protected int mask;

	/** The node's name, or null. */
	protected String name;

	/** True when the node read was a leaf. */
	protected boolean leaf;

	private GraphComponent target;

	/**
	 * Constructs a node. ComponentFactory.readNode passes null and -1 placeholders, which load,
	 * attachTo and NodeList.insert fill.
	 */
	public GraphNode(GraphComponent parent, int slot, int id, int mask, String name) {
		this.parent = parent;
		this.slot = slot;
		this.id = id;
		this.mask = mask;
		this.name = name;
	}

	/**
	 * Loads the node from a node tree: its mask, its target built by readComponent, its leaf
	 * flag and, when it has one, its identifier.
	 *
	 * @param s the node tree, a SlotReader
	 */
	public void load(Slot s) {
		SlotReader src = (SlotReader)s;
		mask = src.getMask();
		target = readComponent(src);
		leaf = src.isLeaf();
		if (src.hasIdentifier()) {
			id = src.getIdValue();
		}
	}

	/**
	 * Builds the component of a node tree through ComponentFactory.build; null for an unknown
	 * mask.
	 */
	protected GraphComponent readComponent(SlotReader src) {
		return ComponentFactory.build(src);
	}

	/**
	 * Returns the target component, or null.
	 */
	public GraphComponent getTarget() {
		return target;
	}

	/**
	 * Makes the owner of a list the node's parent.
	 */
	public void attachTo(NodeList list) {
		parent = list.owner;
	}

	/**
	 * Passes the traversal to the target, when there is one.
	 */
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		GraphComponent comp = getTarget();
		if (comp != null) {
			comp.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);
		}
	}

	/**
	 * Hands the pointer position to an Activatable target as update(x, y, 0, 0).
	 */
	public void handleInput(InputData m) {
		GraphComponent comp = getTarget();
		if (comp instanceof Activatable) {
			((Activatable)comp).update(m.x, m.y, 0, 0);
		}
	}
}
