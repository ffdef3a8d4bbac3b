package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates zlib data, with the bytes of a {@link SampleSource} as the
 * preset dictionary when one is present.
 * 
 */
public class Decompressor {
	private final boolean present;
	
	private Vector outputs = new Vector();
	
	/**
	 * @param aPresent true when the data uses a preset dictionary.
	 */
	public Decompressor(boolean aPresent) {
		present = aPresent;
	}
	
	/**
	 * Inflates the data.
	 * @param data stream over the compressed data.
	 * @param source holds the preset dictionary.
	 * @return the source to keep.
	 * @throws IllegalArgumentException when the data is malformed or ends early.
	 */
	public SampleSource decompress(BitStream data, SampleSource source) {
		Inflater inflater = new Inflater();
		inflater.setInput(data.getBytes());
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			while (!inflater.finished()) {
				if (present && inflater.needsDictionary()) {
					inflater.setDictionary(source.getBytes());
				} else if (inflater.needsInput() || inflater.needsDictionary()) {
					throw new IllegalArgumentException("Incomplete compressed data");
				}
				output.write(buffer, 0, inflater.inflate(buffer));
			}
		} catch (DataFormatException e) {
			throw new IllegalArgumentException(e.getMessage());
		} finally {
			inflater.end();
		}
		outputs.addElement(output.toByteArray());
		return source;
	}
	
	/**
	 * @param index index of the output.
	 * @return the inflated data.
	 */
	public byte[] getOutput(int index) {
		return (byte[])outputs.elementAt(index);
	}
}
