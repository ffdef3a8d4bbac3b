package unnamed;

import java.util.Base64;

/**
 * Decodes the base64 text of a parameter set.
 * 
 */
public class ParameterSetDecoder {
	/**
	 * @param length number of characters to decode.
	 * @param encoded the base64 characters.
	 * @return the decoded bytes.
	 */
	public static byte[] decode(int length, char[] encoded) {
		return Base64.getDecoder().decode(new String(encoded, 0, length));
	}
}
