package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A value of a component that loads from a slot of the component's node and travels along
 * routes to the controls of other components.
 */
public abstract class Control {

	/** The component the control belongs to. */
	protected final GraphComponent owner;

	/** The index of the node slot the control loads from, or -1. */
	protected final int defIndex;

	/** The index the control receives messages under, or -1. */
	protected final int inIndex;

	/** The index the control sends under, or -1. */
	protected final int outIndex;

	/** The control's name, or null. */
	protected final String name;

	/** The controls this one sends to. */
	private Vector routes = new Vector();

	/**
	 * Constructs a control and registers it with its owner.
	 *
	 * @param owner the component the control belongs to
	 * @param defIndex the index of the node slot it loads from, or -1
	 * @param inIndex the index it receives messages under, or -1
	 * @param outIndex the index it sends under, or -1
	 * @param name the control's name, or null
	 */
	public Control(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		this.owner = owner;
		this.defIndex = defIndex;
		this.inIndex = inIndex;
		this.outIndex = outIndex;
		this.name = name;
		owner.addControl(this);
	}

	/**
	 * Returns the index the control receives messages under.
	 */
	public int index() {
		return inIndex;
	}

	/**
	 * Adds a route from this control to another.
	 */
	public void connect(Control to) {
		routes.addElement(to);
	}

	/**
	 * Copies the value into a control, or into every connected control when to is null, and
	 * lets the receiving owner handle the message.
	 *
	 * @param id the message id
	 * @param to the receiving control, or null for every route
	 */
	public void send(int id, Control to) {
		if (to != null) {
			deliver(id, to);
		} else {
			Enumeration e = routes.elements();
			while (e.hasMoreElements()) {
				deliver(id, (Control)e.nextElement());
			}
		}
	}

	/**
	 * Sends the current value along every route, under id 0.
	 */
	public void notifyChanged() {
		send(0, null);
	}

	private void deliver(int id, Control to) {
		copyTo(to);
		to.owner.handleMessage(id, to);
	}

	/**
	 * Loads the value from a slot of the owner's node.
	 */
	protected abstract void load(Slot slot);

	/**
	 * Copies the value into a control of the same kind.
	 */
	protected abstract void copyTo(Control to);
}
