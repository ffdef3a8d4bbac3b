package unnamed;

/**
 * A <b>GenericSampleDescriptionBox</b> is an entry of unknown type
 * inside a sample description box (&lsquo;stsd&rsquo;). Its body is skipped.
 */
public class GenericSampleDescriptionBox extends UnknownBox {
}
