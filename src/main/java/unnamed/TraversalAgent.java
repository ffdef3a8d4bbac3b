package unnamed;

/**
 * Visits the components of a graph during a traversal, handed in by the caller.
 */
public interface TraversalAgent {

	/**
	 * Visits a component for one traversal bit.
	 *
	 * @param component the component visited
	 * @param bit the source bit the visit is made for
	 * @param token the traversal token
	 * @param snapshot the current snapshot
	 * @param region the region traversed
	 * @param macro the macro flag of the traversal
	 * @param receiver the container that receives for the component, or null
	 * @param invoker the snapshot the container was entered with, or null
	 */
	void visit(GraphComponent component, int bit, int token, Snapshot snapshot, Region region, boolean macro, GraphContainer receiver, Snapshot invoker);
}
