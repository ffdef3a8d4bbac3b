/*
 * A group that keeps ComponentNode children in childList, reports any message to its host as a
 * structure change, and passes traversals on to all children. When target bit 64 is set, it hands
 * itself down as the container only if some child's target is an InteractiveComponent that reports
 * itself active. In that case the current snapshot is handed down as the invoker.
 */
package unnamed;

import java.util.Enumeration;

public final class I4qv extends GraphContainer implements MessageReceiver, MessageSender, LinkTarget {

	public final NodeList inputA = new NodeList(this, -1, 0, -1, null);

	public final NodeList inputB = new NodeList(this, -1, 1, -1, null);

	public final NodeList childList = new NodeList(this, 0, 2, 0, null);

	@Override
	public boolean handleMessage(int id, Control control) {

		// Every index falls to the default case, so all messages report a structure change.
		switch (control.index()) {

			default: {
				if (host != null) {
					host.structureChanged(this);
				}
			} break;

		}

		return true;
	}

	public Enumeration childEnumeration() {
		return childList.nodes().elements();
	}


	/**
	 * node must be a ComponentNode for the insert cast; it is attached to childList first.
	 */
	public void addChild(int slot, int id, GraphNode node) {
		node.attachTo(childList);
		childList.insert(slot, id, (ComponentNode)node);
	}


	@Override
	public void traverse(TraversalAgent agent, int source, int target, int token, Snapshot snapshot, Region region, boolean macro, Modifiers modifiers, long eventTime, GraphContainer containerReceiver, Snapshot containerInvoker) {
		super.traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);

		// this group becomes the container only if one of its children is active
		if ((target & 64) != 0) { 
			
			Enumeration kc = childEnumeration();

			ComponentNode childNode;
			GraphComponent comp;

			// The scan keeps going after a match; further active children only repeat the same
			// assignment.
			while (kc.hasMoreElements()) {
				childNode = (ComponentNode)kc.nextElement();
				comp = childNode.getTarget();

				if (comp instanceof InteractiveComponent) {
					if (((InteractiveComponent)comp).isActive()) {
						containerInvoker = snapshot;
						containerReceiver = this;
					}
				}
			}

		}

		// A new enumeration is taken because the one used for the scan may already be exhausted.
		Enumeration kc = childEnumeration();
		while (kc.hasMoreElements()) {
			((GraphNode)kc.nextElement()).traverse(agent, source, target, token, snapshot, region, macro, modifiers, eventTime, containerReceiver, containerInvoker);
		}
	}
}
