/*
 * A visual component made of boolean, float, offset, color, rotation and scale fields. It does
 * nothing with messages. During traversal it visits itself once for each of source bits 32 and 256
 * that is set.
 */
package unnamed;

public final class I4qo extends GraphComponent implements VisualElement {

	public final BoolField inputPort = new BoolField(this, 0, 0, 0, null);

	public final FloatField outputPort = new FloatField(this, 1, 1, 1, null);

	public final OffsetField xOffset = new OffsetField(this, 2, 2, 2, null);

	public final OffsetField yOffset = new OffsetField(this, 3, 3, 3, null);

	public final ColorPickerField colorPicker = new ColorPickerField(this, 4, 4, 4, null);

	public final RotationField rotation = new RotationField(this, 5, 5, 5, null);

	public final ScaleField scaleValue = new ScaleField(this, 6, 6, 6, null);

	public final FloatField opacity = new FloatField(this, 7, -1, -1, null);

	public final OffsetField visibility = new OffsetField(this, -1, -1, 7, null);

	public final BoolField enabledGate = new BoolField(this, -1, -1, 8, null);

	@Override
	public boolean handleMessage(int id, Control control) {

		// No index has its own case, so every message just returns true.
		switch (control.index()) {

			default: {
			} break;

		}

		return true;

	}
	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		// The two checks are independent: a source of 288 (32 plus 256) gives two visits, 32
		// first.
		if ((source & 32) != 0) {
			agent.visit(this, 32, token, snapshot, region, macro, containerReceiver, containerInvoker);
		}

		if ((source & 256) != 0) {
			agent.visit(this, 256, token, snapshot, region, macro, containerReceiver, containerInvoker);
		}

	}

}
