/*
 * A behavior component that holds a state list field and accepts every message without acting on
 * it. After the base traversal, it visits itself when source bit 4096 is set.
 */
package unnamed;

public final class I4qy extends BehaviorComponent implements MessageReceiver, MessageSender, StateOwner {

	public final StateListField stateControl = new StateListField(this, 0, 0, 0, null);

	@Override
	public boolean handleMessage(int id, Control control) {

		switch (control.index()) {

			default: {
			} break;

		}

		return true;
	}

	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		if ((source & 4096) != 0) {
			agent.visit(this, 4096, token, snapshot, region, macro, containerReceiver, containerInvoker);
		}

	}
}
