package unnamed;

/**
 * A <b>TrackDescriptor</b> is a user-friendly description of
 * a track of media data.  It's mainly a record to contain
 * track names, identifiers and playing time.
 * 
 */
public class TrackDescriptor {
	private final String name;
	private final int trackId;
	private final long durationUnits;
	private final double durationSeconds;
	
	public TrackDescriptor(String aName, int anId, long normalDuration, double absoluteDuration) {
		name = aName;
		trackId = anId;
		durationUnits = normalDuration;
		durationSeconds = absoluteDuration;
	}

	public String getName() {
		return name;
	}
	
	public long getDurationMillis() {
		return durationSeconds == -1 ? -1 : Math.round(durationSeconds * 1000);
	}
	
	public long getDurationUnits() {
		return durationUnits;
	}
	
	public int getTrackId() {
		return trackId;
	}
}
