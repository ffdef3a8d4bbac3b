package unnamed;

/**
 * The media box (&lsquo;mdia&rsquo;) of a track holds its handler and its
 * media information.
 */
public class I4gb extends Mp4Container {
	private I4gc handler;

	/**
	 * @return the handler reference box of this media.
	 */
	public I4gc getHandler() {
		return handler;
	}

	/**
	 * Keep the handler reference box.
	 *
	 * @param child box just read in this media box.
	 */
	public void validateChild(Mp4Box child) throws BoxParseException {
		if (child instanceof I4gc) {
			handler = (I4gc)child;
		}
	}
}
