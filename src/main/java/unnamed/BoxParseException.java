package unnamed;

import java.io.IOException;

/**
 * Signals that the parser encountered a problem that resulted from
 * either malformed or unsupported input.
 * 
 */
public class BoxParseException extends IOException {
	public BoxParseException() {
		super();
	}
	
	public BoxParseException(String message) {
		super(message);
	}
}
