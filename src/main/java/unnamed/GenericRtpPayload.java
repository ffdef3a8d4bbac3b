package unnamed;

/**
 * Used to handle some RTP payload types which don't carry any 
 * data beyond that parsed by the {@link BaseSample}.
 * 
 */
public class GenericRtpPayload extends BaseSample {
	public SampleBase copy() {
		return new GenericRtpPayload();
	}
	
	public void readAttributes(AttributeSource source) {
		super.readAttributes(source);
	}
}
