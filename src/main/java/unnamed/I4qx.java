/*
 * A filtering group whose children are FilterNodes. filterResult gives 0 on control index 3 when
 * the filter field accepts either the input or the slot. Messages on indexes 0 to 2 are reported
 * to host as structure changes, and all other indexes as content changes. In traversal, target bit
 * 2 replaces the snapshot with one derived from this group before anything else. The active-child
 * container check for bit 64 and every child then see the derived snapshot.
 */
package unnamed;

import java.util.Enumeration;

public final class I4qx extends GraphContainer implements MessageReceiver, MessageSender, LinkTarget {

	public final FilterNodeList inputA = new FilterNodeList(this, -1, 0, -1, null);

	public final FilterNodeList inputB = new FilterNodeList(this, -1, 1, -1, null);

	public final FilterNodeList childList = new FilterNodeList(this, 0, 2, 0, null);

	public final PointField filter = new PointField(this, 1, 3, 1, null);

	public final SourceLinkField sourceLink = new SourceLinkField(this, 2, 4, 2, null);

	public final SinkLinkField sinkLink = new SinkLinkField(this, 3, 5, 3, null);

	// 0 when the filter accepts the input or the slot, else 1
	public int filterResult(Control control, InputData input, Slot slot) {

		// Only control index 3 is tested, and the input is checked before the slot. Any other
		// index, or a rejection of both, gives 1.
		int result = 1;

		switch (control.index()) {
			case 3: {
				if (input != null && filter.accepts(input)) {
					result = 0;
				} else if (slot != null && filter.acceptsSlot(slot)) {
					result = 0;
				}
			} break;
		}

		return result;

	}

	@Override
	public boolean handleMessage(int id, Control control) {

		switch (control.index()) {

			default: {
				if (host != null) {
					// Only indexes 0, 1 and 2 count as structure changes; for example, index 3 or
					// -1 goes to contentChanged.
					if ((control.index() < 0) || (control.index() > 2)) {
						host.contentChanged(this);
					} else {
						host.structureChanged(this);
					}
				}
			} break;

		}

		return true;

	}

	public Enumeration childEnumeration() {
		return childList.nodes().elements();
	}

	/**
	 * Only FilterNodes can be added here, unlike the groups that hold ComponentNode children.
	 */
	public void addChild(int slot, int id, GraphNode node) {
		node.attachTo(childList);
		childList.insert(slot, id, (FilterNode)node);
	}

	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		// With target bit 2 set and a non-null snapshot, the snapshot is replaced by one derived
		// from this group; a null snapshot stays null.
		if ((target & 2) != 0) { 
			if (snapshot != null) {
				snapshot = snapshot.derive(this);
			}
		}

		// this group becomes the container only if one of its children is active
		if ((target & 64) != 0) { 

			Enumeration kc = childEnumeration();

			FilterNode childNode;
			GraphComponent comp;

			// As in the other groups, any active InteractiveComponent child makes this group the
			// container; further matches repeat the same assignment.
			while (kc.hasMoreElements()) {
				childNode = (FilterNode)kc.nextElement();
				comp = childNode.getTarget();

				if (comp instanceof InteractiveComponent) {
					if (((InteractiveComponent)comp).isActive()) {
						containerInvoker = snapshot;
						containerReceiver = this;
					}
				}
			}

		}

		// Children receive the derived snapshot along with any container change made above.
		Enumeration kc = childEnumeration();
		while (kc.hasMoreElements()) {
			((GraphNode)kc.nextElement()).traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);
		}
	}
}
