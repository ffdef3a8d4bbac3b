package unnamed;

import java.io.IOException;

/**
 * Signals that a node tree could not be decoded from a bit-stream.
 */
public class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }
}
