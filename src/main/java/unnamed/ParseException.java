package unnamed;

import java.io.IOException;

/**
 * Signals that a record could not be read from its data, because the
 * data was malformed, cut short or of an unknown kind.
 */
public class ParseException extends IOException {
    public ParseException(String message) {
        super(message);
    }
}
