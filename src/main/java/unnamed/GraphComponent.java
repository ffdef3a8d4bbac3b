package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A component of the graph. It keeps the controls built for it, loads their values from the
 * slots of its node and handles the messages that reach them.
 */
public abstract class GraphComponent {

	/** The host told of refreshes and changes, or null. */
	public Host host;

	/** The controls, in the order they were built. */
	private Vector controls = new Vector();

	/**
	 * Keeps a control built for this component. Each control calls it from its constructor.
	 */
	void addControl(Control control) {
		controls.addElement(control);
	}

	/**
	 * Loads the controls from the slots of the component's node. A control whose def index is
	 * inside the array and whose slot is not null loads its value from that slot; the others
	 * keep their defaults.
	 */
	public void setSlots(Slot[] slots) {
		Enumeration e = controls.elements();
		while (e.hasMoreElements()) {
			Control control = (Control)e.nextElement();
			if (control.defIndex >= 0 && control.defIndex < slots.length && slots[control.defIndex] != null) {
				control.load(slots[control.defIndex]);
			}
		}
	}

	/**
	 * Handles a message that reached one of this component's controls.
	 *
	 * @param id the message id
	 * @param control the control the message reached
	 * @return true when the message was handled
	 */
	public abstract boolean handleMessage(int id, Control control);

	/**
	 * Traverses this component. The base makes no visit; components that are visited, and
	 * containers that pass the traversal to their children, override it.
	 */
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
	}

	/**
	 * Begins the action of every node's target that is Activatable.
	 *
	 * @param nodes the GraphNodes of an action
	 */
	public void applyAction(Vector nodes) {
		Enumeration e = nodes.elements();
		while (e.hasMoreElements()) {
			GraphComponent target = ((GraphNode)e.nextElement()).getTarget();
			if (target instanceof Activatable) {
				((Activatable)target).beginAction();
			}
		}
	}

	/**
	 * Enters a state: begins the action of its node's target when that is Activatable.
	 */
	public void enterState(State state) {
		GraphComponent target = state.node().getTarget();
		if (target instanceof Activatable) {
			((Activatable)target).beginAction();
		}
	}
}
