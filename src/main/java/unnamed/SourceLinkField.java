package unnamed;

/**
 * An action field holding the nodes of the source of a link.
 */
public class SourceLinkField extends ActionField {

	/**
	 * Constructs a field that defaults to no nodes.
	 */
	public SourceLinkField(GraphComponent owner, int defIndex, int inIndex, int outIndex, String name) {
		super(owner, defIndex, inIndex, outIndex, name);
	}
}
