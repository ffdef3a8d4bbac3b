package unnamed;

import java.util.Vector;

/**
 * A control holding an action: the nodes of a slot, read with ComponentFactory.readNode.
 */
public class ActionField extends Control {

	private Vector nodes = new Vector();

	/**
	 * Constructs a field that defaults to no nodes.
	 */
	public ActionField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the GraphNodes of the action.
	 */
	public Vector value() {
		return nodes;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		nodes = new Vector();
		for (int i = 0; i < vs.size(); i++) {
			nodes.addElement(ComponentFactory.readNode(vs.getNode(i)));
		}
	}

	protected void copyTo(Control to) {
		((ActionField)to).nodes = nodes;
	}
}
