package unnamed;

/**
 * The sample table box (&lsquo;stbl&rsquo;) holds the sample description and the tables of a track.
 */
public class I4gk extends Mp4Container {
}
