package unnamed;

/**
 * One state of a state list: a node whose target is begun when the state is entered.
 */
public class State {

	private GraphNode node;

	/**
	 * Constructs the state of a node.
	 */
	public State(GraphNode node) {
		this.node = node;
	}

	/**
	 * Returns the state's node.
	 */
	public GraphNode node() {
		return node;
	}
}
