package unnamed;

/**
 * The media information box (&lsquo;minf&rsquo;) of a track holds its sample table.
 */
public class I4gi extends Mp4Container {
}
