package unnamed;

/**
 * An action field holding the nodes of the sink of a link.
 */
public class SinkLinkField extends ActionField {

	/**
	 * Constructs a field that defaults to no nodes.
	 */
	public SinkLinkField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
