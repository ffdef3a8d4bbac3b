package unnamed;

/**
 * The track box (&lsquo;trak&rsquo;) holds the header and the media of one
 * track of a movie.
 */
public class I4ga extends Mp4Container {
	private I4h8 trackHeader;
	private I4gb media;

	/**
	 * Describe this track by the name of its handler, the id and the duration
	 * of its header, and its duration in seconds by the time scale of the
	 * movie header.
	 *
	 * @return the description of this track; its duration in seconds is
	 * <code>-1</code> when the movie has no header.
	 */
	public TrackDescriptor getDescriptor() {
		I4gv movieHeader = ((I4f8)getParent()).getMovieHeader();
		double seconds = -1;
		if (movieHeader != null) {
			seconds = trackHeader.getDuration() / (double)movieHeader.getTimescale();
		}
		return new TrackDescriptor(media.getHandler().getName(), trackHeader.getTrackId(),
				trackHeader.getDuration(), seconds);
	}

	/**
	 * Keep the track header and the media box.
	 *
	 * @param child box just read in this track.
	 */
	public void validateChild(Mp4Box child) throws BoxParseException {
		if (child instanceof I4h8) {
			trackHeader = (I4h8)child;
		} else if (child instanceof I4gb) {
			media = (I4gb)child;
		}
	}
}
