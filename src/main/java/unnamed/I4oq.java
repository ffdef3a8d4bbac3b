package unnamed;

/**
 * The user data box (&lsquo;udta&rsquo;) holds user information.
 */
public class I4oq extends Mp4Container {
}
