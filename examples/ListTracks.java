/*
 * Parses the file named by the first argument into a FileRootBox, closing the stream whether or
 * not parsing throws, then prints the id, name and duration of each track of every top-level I4f8
 * child.
 */
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;

import unnamed.FileRootBox;
import unnamed.I4f8;
import unnamed.TrackDescriptor;

/**
 * Lists the tracks of an MP4 file: id, name and duration in milliseconds.
 * Run: java -cp target/classes examples/ListTracks.java movie.mp4
 */
public class ListTracks {
	public static void main(String[] args) throws Exception {
		File file = new File(args[0]);
		FileRootBox root = new FileRootBox();
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
		try {
			root.readBoxes(in, 0, file.length());
		} finally {
			in.close();
		}
		for (Enumeration e = root.getChildren(); e.hasMoreElements(); ) {
			Object box = e.nextElement();
			if (box instanceof I4f8) {
				I4f8 movie = (I4f8)box;
				// Track ids are walked in the order nextTrackId gives them, starting from 0; a
				// returned 0 ends the walk.
				for (int id = movie.nextTrackId(0); id != 0; id = movie.nextTrackId(id)) {
					TrackDescriptor track = movie.getTrack(id).getDescriptor();
					System.out.println(track.getTrackId() + " " + track.getName() + " " + track.getDurationMillis());
				}
			}
		}
	}
}
