/*
 * Applies trigger's action when one of two gated control messages arrives, then sets the scheduled
 * flag and sends it. Index 0 acts when enableGate is true, and index 1 acts when disableGate is
 * false. Traversal adds a visit of itself for source bit 512.
 */
package unnamed;

public final class I4qr extends GraphComponent implements MessageReceiver, MessageSender {

	public final BoolField enableGate = new BoolField(this, -1, 0, -1, null);

	public final BoolField disableGate = new BoolField(this, -1, 1, -1, null);

	public final ActionField trigger = new ActionField(this, 0, 2, 0, null);
	public final BoolField scheduled = new BoolField(this, -1, -1, 1, null);

	@Override
	public boolean handleMessage(int id, Control control) {

		// Both cases do the same work; they differ only in which gate they test and whether it
		// must be true or false.
		switch (control.index()) {
			case 0: {
				if (enableGate.get()) {
					applyAction(trigger.value());
					schedule(id);
				}
				} break;

			case 1: {
				if (!disableGate.get()) {
					applyAction(trigger.value());
					schedule(id);
				}
				} break;

		}

		return true;
	}

	/**
	 * Sets scheduled to true and sends it with the incoming id; nothing in this class sets it back
	 * to false.
	 */
	private void schedule(int id) {
		scheduled.set(true);
		scheduled.send(id, null);
	}


	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		if ((source & 512) != 0) {
			agent.visit(this, 512, token, snapshot, region, macro, containerReceiver, containerInvoker);
		}

	}
}
