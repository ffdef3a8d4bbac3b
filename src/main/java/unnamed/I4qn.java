/*
 * A group node that keeps ComponentNode children in childList, starts by entering the first state
 * of stateMachine, and passes traversals on to every child. A message on control index 6 starts it
 * again, but only while flagGate is true. During traversal it first visits itself for source bit
 * 2048. When target bit 64 is set, it passes itself to all of its children as the container and
 * the current snapshot as the invoker.
 */
package unnamed;

import java.util.Enumeration;

public final class I4qn extends GraphContainer implements MessageReceiver, MessageSender, Activatable {

	public final NodeList portA = new NodeList(this, -1, 0, -1, null);

	public final NodeList portB = new NodeList(this, -1, 1, -1, null);

	public final NodeList childList = new NodeList(this, 0, 2, 0, null);

	public final ActionField sizeParam = new ActionField(this, 1, 3, 1, null);

	public final PositionField positionParam = new PositionField(this, 2, 4, 2, null);

	public final StateListField stateMachine = new StateListField(this, 3, 5, 3, null);

	public final BoolField flagGate = new BoolField(this, -1, 6, -1, null);

	public void beginAction() {

		// Only the first state is entered; an empty state list makes this a no-op.
		State state = stateMachine.states().isEmpty() ? null : (State)stateMachine.states().firstElement();
		if (state != null) {
			enterState(state);
		}

	}

	@Override
	public void endAction() {
	}

	@Override
	public boolean handleMessage(int id, Control control) {

		// Indexes other than 6 are ignored, and every message is reported handled.
		switch (control.index()) {

			case 6: {
				if (flagGate.get()) {
					beginAction();
				}
			} break;

		}

		return true;

	}

	@Override
	public void suspend() {
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean isActive() {
		// Always true, whatever suspend or resume were called with.
		return true;
	}

	@Override
	public void update(float x, float y, float width, float height) {
	}

	public Enumeration childEnumeration() {
		return childList.nodes().elements();
	}

	/**
	 * node must be a ComponentNode for the insert cast; it is attached to childList before being
	 * inserted at slot with id.
	 */
	public void addChild(int slot, int id, GraphNode node) {
		node.attachTo(childList);
		childList.insert(slot, id, (ComponentNode)node);
	}

	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		// The base traversal runs before this group's own visit and before any child.
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		// this group becomes the container handed down to the children
		if ((target & 64) != 0) { 
			containerInvoker = snapshot;
			containerReceiver = this;
		}

		if ((source & 2048) != 0) {
			agent.visit(this, 2048, token, snapshot, region, macro, containerReceiver, containerInvoker);
		}

		// Children are walked in childList order, and each one gets the container and invoker as
		// possibly replaced above.
		Enumeration kc = childEnumeration();
		while (kc.hasMoreElements()) {
			((GraphNode)kc.nextElement()).traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);
		}
	}

}
