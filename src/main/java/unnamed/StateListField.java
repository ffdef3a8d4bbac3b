package unnamed;

import java.util.Vector;

/**
 * A control holding a list of states, one for each node of a slot.
 */
public class StateListField extends Control {

	private Vector states = new Vector();

	/**
	 * Constructs a field that defaults to no states.
	 */
	public StateListField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}

	/**
	 * Returns the States, in slot order.
	 */
	public Vector states() {
		return states;
	}

	protected void load(Slot slot) {
		ValueSlot vs = (ValueSlot)slot;
		states = new Vector();
		for (int i = 0; i < vs.size(); i++) {
			states.addElement(new State(ComponentFactory.readNode(vs.getNode(i))));
		}
	}

	protected void copyTo(Control to) {
		((StateListField)to).states = states;
	}
}
