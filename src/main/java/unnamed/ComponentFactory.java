/*
 * Turns data from a SlotReader into graph objects. readNode reads a parent index, picks a
 * GraphNode subclass for it and lets that node load itself from the same reader. build maps the
 * reader's mask through instantiate to a GraphComponent class by name, creates it reflectively and
 * hands it Codec.slotCount(mask) slots read in index order. Unknown masks and indices, and
 * failures in lookup or creation, give null rather than an exception. Index 30 is read through by
 * skipNode and discarded.
 */
package unnamed;

public class ComponentFactory {
	/**
	 * The switch turns a mask into a class name. A mask with no case, a class that can't be found,
	 * a failed no-argument newInstance or a failed cast to GraphComponent all end with null being
	 * returned.
	 */
	private static GraphComponent instantiate(int mask) {

		Class cls = null;

		try {
			switch (mask) {
				case 11: cls = Class.forName("I4t"); break;
				case 15: cls = Class.forName("I4mo"); break;
				case 3: cls = Class.forName("unnamed.I4qo"); break;
				case 48: cls = Class.forName("I4mq"); break;
				case 66: cls = Class.forName("I4df"); break;
				case 74: cls = Class.forName("I4q6"); break;
				case 82: cls = Class.forName("I4o3"); break;
				case 21: cls = Class.forName("unnamed.I4qr"); break;
				case 51: cls = Class.forName("unnamed.I4qy"); break;
				case 91: cls = Class.forName("I4rb"); break;
				case 59: cls = Class.forName("I4np"); break;
				case 43: cls = Class.forName("I4qb"); break;
				case 18: cls = Class.forName("unnamed.I4qq"); break;
				case 26: cls = Class.forName("unnamed.I4qt"); break;
				case 31: cls = Class.forName("unnamed.I4qu"); break;
				case 88: cls = Class.forName("I4mu"); break;
				case 118: cls = Class.forName("I4q1"); break;
				case 80: cls = Class.forName("I4o7"); break;
				case 56: cls = Class.forName("I4nr"); break;
				case 89: cls = Class.forName("I4ra"); break;
				case 24: cls = Class.forName("unnamed.I4qs"); break;
				case 60: cls = Class.forName("I4o6"); break;
				case 27: cls = Class.forName("I4mp"); break;
				case 110: cls = Class.forName("I4o4"); break;
				case 77: cls = Class.forName("I4mt"); break;
				case 13: cls = Class.forName("I4mm"); break;
				case 45: cls = Class.forName("unnamed.I4qv"); break;
				case 73: cls = Class.forName("I4q5"); break;
				case 50: cls = Class.forName("I4mr"); break;
				case 46: cls = Class.forName("I4o5"); break;
				case 53: cls = Class.forName("unnamed.I4qx"); break;
				case 68: cls = Class.forName("I4q4"); break;
				case 71: cls = Class.forName("I4ms"); break;
				case 112: cls = Class.forName("I4dp"); break;
				case 113: cls = Class.forName("I4pa"); break;
				case 64: cls = Class.forName("I4q3"); break;
				case 119: cls = Class.forName("I4q2"); break;
				case 116: cls = Class.forName("I4q0"); break;
				case 78: cls = Class.forName("I4q7"); break;
				case 92: cls = Class.forName("I4rc"); break;
				case 114: cls = Class.forName("I4q8"); break;
				case 86: cls = Class.forName("I4q9"); break;
				case 90: cls = Class.forName("I4ns"); break;
				case 4: cls = Class.forName("I4o2"); break;
				case 94: cls = Class.forName("I4rd"); break;
				case 0: cls = Class.forName("unnamed.I4qn"); break;
				case 115: cls = Class.forName("I4qz"); break;
				case 2: cls = Class.forName("I4o8"); break;
				case 99: cls = Class.forName("I4rf"); break;
				case 8: cls = Class.forName("I4oz"); break;
				case 17: cls = Class.forName("unnamed.I4qp"); break;
				case 95: cls = Class.forName("I4re"); break;
			}
		} catch (Exception e) {}

		GraphComponent comp = null;

		if (cls != null) {
			try {
				comp = (GraphComponent)cls.newInstance();
			} catch (Exception e) {}
		}

		return comp;
	}

	/**
	 * Creates the component for the reader's mask, then reads Codec.slotCount(mask) slots in order
	 * from index 0 and passes them in a single setSlots call. An exception while reading slots or
	 * in setSlots is caught, and the component is returned anyway, possibly without slots; a null
	 * component skips the slot reads entirely.
	 */
	public static GraphComponent build(SlotReader src) {

		GraphComponent comp = instantiate(src.getMask());

		try {
			if (comp != null) {

				int nslots = Codec.slotCount(src.getMask());
				Slot[] slots = new Slot[nslots];

				for (int i = 0; i < nslots; i++) {
					slots[i] = src.getSlot(i);
				}

				comp.setSlots(slots);

			}
		} catch (Exception e) {}

		return comp;
	}

	/**
	 * Indexes 1, 0, 3 and 27 each build a node with a null parent, slot, id and mask of -1 and a
	 * null name, then node.load reads from src. Index 30 is handled by skipNode. Any other index
	 * returns null after reading only the parent index.
	 */
	public static GraphNode readNode(SlotReader src) {

		int index = src.getParentIndex();
		GraphNode node = null;

		// Construct node of the correct type
		switch (index) {
			case 1: {
				node = new ComponentNode(null, -1, -1, -1, null);
			} break;
			case 0: {
				node = new FilterNode(null, -1, -1, -1, null);
			} break;
			case 3: {
				node = new BasicNode(null, -1, -1, -1, null);
			} break;
			case 30: {
					// Returns at once, so the load step below is not reached for this index.
					return skipNode(src);
			}
			case 27: {
				node = new TargetLink(null, -1, -1, -1, null);
			} break;

			default: {
			} break;
		}

		if (node != null) {
			node.load(src);
		}

		return node;

	}

	/**
	 * Always returns null, so readNode yields null for index 30; the component made by build is
	 * dropped, and the id value read last is not kept.
	 */
	private static GraphNode skipNode(SlotReader src) {

		// Parse all slots, but don't do anything with them so they are skipped
		src.getMask();
		build(src);

		// Parse the node header, but don't create a node instance
		src.isLeaf();
		src.hasIdentifier();
		src.getIdValue();

		return null;
	}
}
