/*
 * A graph node that holds one linked component, set either by load from a slot reader or by
 * setTarget, and ignores input.
 */
package unnamed;

public final class TargetLink extends GraphNode  {

	private LinkTarget _target;

	public TargetLink(GraphComponent parent, int slot, int id, int mask, String name) {

		super(parent, slot, id, mask, name);

	}

	/**
	 * s must be a SlotReader, and the component read from it must implement LinkTarget, or a cast
	 * throws.
	 */
	@Override
	public void load(Slot s) {
		_target = (LinkTarget)readComponent((SlotReader)s);
	}

	@Override
	public GraphComponent getTarget() {
		return (GraphComponent)_target;
	}

	@Override
	public void handleInput(InputData m) {
		// no op
	}


	public void setTarget(GraphComponent target) {
		_target = (LinkTarget)target;
	}
}
