package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The movie box (&lsquo;moov&rsquo;) contains general information about media on the
 * MP4 file.
 * 
 * <p>
 * Important nested boxes include
 * </p>
 * 
 * <ul>
 * <li>One <b>MovieHeader</b></li>
 * <li>One or more <b>Track</b><i>s</i></li>
 * <li>User data information in a <b>UserData</b> box</li>
 * </ul>
 */
public class I4f8 extends Mp4Container {
	private I4gv movieHeader;
	private I4gw objectDescriptor;
	private Hashtable tracksById = new Hashtable();
	private Vector userDataBoxes = new Vector();

	public I4f8() throws BoxParseException {
		init(null, "moov", null);
	}

	/**
	 * Obtain the movie header box information.
	 *
	 * @return the movie header box information.
     */
	public I4gv getMovieHeader() {
		return movieHeader;
	}

	/**
	 * Give Track ID of next media track in the order of successively higher-valued track
	 * ID's within MP4 files. Needed while enumerating tracks in a loop. When invoked with 0, the
     * lowest ID is returned.
     * 
     * @param trackId current track's ID, or <code>0</code>.
     * @return id of next track after the given <code>trackId</code>, or
     * <code>0</code> if there are no subsequent tracks.
     */
	public int nextTrackId(int trackId) throws BoxParseException {
		int minId = 0;
		if (trackId != 0 && !tracksById.containsKey(new Integer(trackId))) {
			throw new BoxParseException();
		}
		for (Enumeration e = tracksById.keys(); e.hasMoreElements(); ) {
			int currentId = ((Integer)e.nextElement()).intValue();
			// Keep the smallest id greater than trackId.
			if (currentId > trackId) {
				if (minId == 0) {
					minId = currentId;
				} else if (currentId < minId) {
					minId = currentId;
				}
			}
		}
		return minId;
	}

	public I4gw getObjectDescriptor() {
		return objectDescriptor;
	}

	public I4ga getTrack(int trackId) throws BoxParseException {
		if (tracksById.containsKey(new Integer(trackId))) {
			return (I4ga)tracksById.get(new Integer(trackId));
		}
		throw new BoxParseException();
	}

	/**
	 * The number of track boxes in this movie box.
	 *
	 * @return Track Box count.
	 */
	public int trackCount() {
		return tracksById.size();
	}

	public void validateChild(Mp4Box child) throws BoxParseException {
		if (child instanceof I4gv) {
			// One per movie, the rest are bad ones.
			if (movieHeader != null) {
				throw new BoxParseException();
			}
			movieHeader = (I4gv)child;
		} else if (child instanceof I4gw) {
			if (objectDescriptor != null) {
				throw new BoxParseException();
			}
			objectDescriptor = (I4gw)child;
		} else if (child instanceof I4ga) {
			I4ga track = (I4ga)child;
			Integer trackIdObject = new Integer(track.getDescriptor().getTrackId());
			tracksById.put(trackIdObject,track);
		} else if (child instanceof I4oq) {
			userDataBoxes.addElement(child);
			
		}
	}
}
