package unnamed;

/**
 * A node list whose children are FilterNodes.
 */
public class FilterNodeList extends NodeList {

	/**
	 * Constructs an empty list.
	 */
	public FilterNodeList(GraphContainer owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
