package unnamed;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * An <b>Mp4Container</b> box holds a list
 * of weakly-typed boxes, one or more of which may be a nested
 * <b>Mp4Container</b>.
 * </p>
 */
public class Mp4Container extends Mp4BaseBox {
	/**
	 * The boxes contained within this container.
	 *
	 */
	private final Vector children = new Vector();

	/*
	 * Box classes, looked up by box type.
	 */
	private static final Hashtable registry = new Hashtable();

	
	static {
        try {
            Class c2 = Class.forName("I4n4");
            registry.put("alis", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4i4");
            registry.put("co64", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4n5");
            registry.put("cprt", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4g2");
            registry.put("ctts", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h2");
            registry.put("dpnd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gm");
            registry.put("dinf", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gp");
            registry.put("dref", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gj");
            registry.put("edts", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4g1");
            registry.put("elst", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4i6");
            registry.put("esds", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4n6");
            registry.put("free", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4n7");
            registry.put("ftyp", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gc");
            registry.put("hdlr", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h2");
            registry.put("hint", c2);
        } catch (Exception ex) {}

        try {
            Class c2 = Class.forName("I4n8");
            registry.put("hnti", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4n9");
            registry.put("hinf", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oa");
            registry.put("maxr", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ob");
            registry.put("hmhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oc");
            registry.put("iodh", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gw");
            registry.put("iods", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h2");
            registry.put("ipir", c2);
        } catch (Exception ex) {}

        try {
            Class c2 = Class.forName("I4g6");
            registry.put("mdat", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gb");
            registry.put("mdia", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gt");
            registry.put("mdhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gi");
            registry.put("minf", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4f8");
            registry.put("moov", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4od");
            registry.put("mp4a", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4od");
            registry.put("enca", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oe");
            registry.put("mp4s", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h0");
            registry.put("avcC", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4jg");
            registry.put("btrt", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4of");
            registry.put("href", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4hz");
            registry.put("avc1", c2);
        } catch (Exception ex) {}

        try {
            Class c2 = Class.forName("I4hz");
            registry.put("enc1", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4og");
            registry.put("mp4v", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4og");
            registry.put("encv", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oh");
            registry.put("s263", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oi");
            registry.put("h263", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oj");
            registry.put("samr", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h2");
            registry.put("mpod", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gv");
            registry.put("mvhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ok");
            registry.put("nmhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ol");
            registry.put("rtp -hnti", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4om");
            registry.put("rtp -stsd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4on");
            registry.put("sdp ", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4n6");
            registry.put("skip", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gk");
            registry.put("stbl", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4i4");
            registry.put("stco", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h5");
            registry.put("stdp", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4i3");
            registry.put("stsc", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4gn");
            registry.put("stsd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gl");
            registry.put("stsz", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4oo");
            registry.put("stsh", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4op");
            registry.put("smhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4g3");
            registry.put("stss", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4g0");
            registry.put("stts", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h2");
            registry.put("sync", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4h8");
            registry.put("tkhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4ga");
            registry.put("trak", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4h1");
            registry.put("tref", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("unnamed.I4oq");
            registry.put("udta", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gs");
            registry.put("urn ", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4gr");
            registry.put("url ", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4or");
            registry.put("uuid:AssemblyToolInfo", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4os");
            registry.put("vmhd", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ot");
            registry.put("wave", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4jh");
            registry.put("sinf", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ou");
            registry.put("frma", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ov");
            registry.put("schm", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ji");
            registry.put("schi", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4ow");
            registry.put("iKMS", c2);
        } catch (Exception ex) {}
        try {
            Class c2 = Class.forName("I4jj");
            registry.put("iSFM", c2);
        } catch (Exception ex) {}
	}

	/**
	 * Add a box to the list of boxes in this container.
	 * 
	 * @param box identifies the box to add.
	 */
	public void addBox(Mp4Box box) {
		children.addElement(box);
	}
	
	/**
	 * Retrieve a box from the list of boxes in this container.
	 * 
	 * @param index position of box within the list.
	 * @return subordinate box.
	 */
	public Mp4Box getChild(int index) {
		return (Mp4Box)children.elementAt(index);
	}
	
	/**
	 * @return enumeration of subordinate boxes of this container.
	 */
	public Enumeration getChildren() {
		return children.elements();
	}
	
	/**
	 * Give the count of children.
	 * 
	 * @return Count of children.
	 */
	public int childCount() {
		return children.size();
	}

	/**
	 * Returns the box type joined with the UUID bytes (read as a string)
	 * by a colon &lsquo;:&rsquo;, when the type is &lsquo;uuid&rsquo; and a UUID is given.
	 * 
	 * @param type type 
	 * @param uuid UUID (optional).
	 * @return box's type, with the UUID appended after a colon where applicable.
	 */
	private static final String typeWithUuid(String type, byte[] uuid) {
		String result;

		if (uuid != null && type.equals("uuid")) {
			result = new StringBuffer(type).append(":").append(new String(uuid)).toString();
		} else {
			result = type;
		}
		return result;
	}

	/**
	 * A stub method, for validating this box's child. Called after each
	 * nested box has been read.
	 * 
	 * @param child box to be verified against this parent.
	 */
	public void validateChild(Mp4Box child) throws BoxParseException {
		return;
	}

	/**
	 * Returns true or false on where passed byte-array data matches byte-array form of the specified
	 * string.
	 *
	 * @param type byte array data.
	 * @param expected type representing byte array of expected data
	 * @return true if match is found; false otherwise.
	 */
	public static boolean matchesType(byte[] type, String expected) {
		return type[0] == expected.charAt(0) &&
			type[1] == expected.charAt(1) &&
			type[2] == expected.charAt(2) &&
			type[3] == expected.charAt(3);
	}

	/**
	 * Returns the size of this <b>Container</b> box payload. This
	 * is the sum of the sizes of subordinate boxes, but excludes
	 * the box header. Do not use this method to obtain  the box size.
	 *
	 * @see #size()
	 *
	 * @return size of payload.
	 */
	public long payloadSize() {
		long result = 0;
		
		Enumeration enumeration = getChildren();
		while (enumeration.hasMoreElements()) {
			Mp4Box box = (Mp4Box)enumeration.nextElement();
			result += box.size();
		}
		return result;
	}

	/**
	 * Read as many nested boxes as possible from a stream with a maximum length.
     * 
     * @param source stream of data.
     * @param position absolute file location (in bytes) in the stream.
     * @param length remaining bytes in the stream.
     * @return the given length.
	 */
	public long readBoxes(DataInput source, long position, long length) throws IOException, BoxParseException {
		long result = length;
	
		Mp4Box[] nestedBoxInstance = new Mp4Box[1];
		while (length > 0) {
			long nestedBoxLength = readBoxHeader(source,position,nestedBoxInstance);
			if (nestedBoxLength == 0) {
				// Ignore trailing bytes.
				if (length > 4) {
					skipFully(source, length-4);
				}
				length = 0;
				continue;
			}
			length -= nestedBoxLength;
			position += nestedBoxLength;
			addBox(nestedBoxInstance[0]);
		}
		
		if (length < 0) {
			throw new BoxParseException();
		}
		return result;
	}

	/**
	 * Read a single nested box's header.
	 * <p>
	 * The instance of the nested box is contained in <code>result[0]</code>.
	 * The length of the given nested box is the return value of this method.
	 * </p>
	 * <p>
	 * A return value of zero indicates end of file or a box size of zero.
	 * </p>
	 * 
	 * @param source stream of data.
	 * @param position position of the data stream.
	 * @param result results of nested box. 
	 * @return length
	 * @throws IOException on sequencing error.
	 * @throws BoxParseException on parsing error.
	 */
	public long readBoxHeader(DataInput source, long position, Mp4Box[] result) throws IOException, BoxParseException {
		int length = 0;
		long nestedBoxLength;
		
		length += 4;
		try {
			nestedBoxLength = source.readInt() & 0xffffffffL;
		} catch (EOFException eof) {
			return 0;
		}
		if (nestedBoxLength == 0) {
			return 0;
		}

		byte[] nestedType = new byte[4];
		length += 4;
		source.readFully(nestedType);

		if (nestedBoxLength == 1) {
			length += 8;
			nestedBoxLength = source.readLong();
		}
		
		byte[] uuid = null;
		if (matchesType(nestedType,"uuid")) {
			length += 16;
			uuid = new byte[16];
			source.readFully(uuid);
		}


		if (nestedBoxLength < length) {
			throw new BoxParseException();
		}
		long nestedBodyLength = nestedBoxLength-length;
		return readBody(source, this,new String(nestedType, "8859_1"), uuid,nestedBodyLength, position+length, result) + length;
	}

	/**
	 * Read a nested box's body.
	 *
	 * @param source stream of data.
	 * @param parent container box.
	 * @param shortType four-character type of the nested box.
	 * @param uuid UUID associated with box.
	 * @param length length of the nested box's body.
	 * @param position position of stream data.
	 * @param result result of read.
	 * @return the given body length.
	 * @throws IOException on I/O error.
	 * @throws BoxParseException on parsing failure.
	 */
	public long readBody(DataInput source,
			Mp4Box parent, String shortType, byte[] uuid, long length, long position, Mp4Box[] result) throws IOException, BoxParseException {
		
		String type = typeWithUuid(shortType,uuid);

		// If a fully qualified box ID wasn't found then look for one
		// that is appropriate for the MP4 or MOV's parent.
		Class nestedBoxClass;
		Mp4Box currentParent = this;
		while (((nestedBoxClass = (Class)registry.get(type)) == null) &&
				!(currentParent instanceof FileRootBox)) {
			type = new StringBuffer().append(type).append("-").append(currentParent.getType()).toString();
			currentParent = currentParent.getParent();
		}
		
		if (nestedBoxClass == null) {
			// It's an unknown box; inside a sample description it is
			// read as a generic sample description.
			if (!getType().equalsIgnoreCase("stsd")) {
				result[0] = new UnknownBox();
			} else {
				result[0] = new GenericSampleDescriptionBox();
			}
		} else {
			try {
				result[0] = (Mp4Box)nestedBoxClass.newInstance();
			} catch (Exception ex) {
				result[0] = new UnknownBox();
			}
		}

		result[0].init(parent, shortType, uuid);
		long bytesRead = result[0].readBoxes(source, position, length);

		if (bytesRead < length) {
			skipFully(source, length-bytesRead);
		}
		validateChild(result[0]);

		return length;
	}

	/**
	 * Skip a number of bytes that may exceed the range of an int.
	 *
	 * @param source stream of data.
	 * @param count number of bytes to skip.
	 * @throws IOException on I/O error.
	 */
	private static void skipFully(DataInput source, long count) throws IOException {
		while (count > 0) {
			int skipped = source.skipBytes((int)Math.min(count, Integer.MAX_VALUE));
			if (skipped <= 0) {
				break;
			}
			count -= skipped;
		}
	}

	/**
	 * Display Type information and box details represented as a string.
	 *
	 * @return string representation of box information and details.
	 */
	public String toString() {
		return new StringBuffer().append("Container ").append(children.toString()).toString();
	}
}
