/*
 * Blends keyframe point rows over time. On control index 0 it samples keyArrays at timeSource's
 * time, using the stop times in stopPositions, and sends the resulting rows through outputArrays.
 * keyArrays is laid out stop by stop, with each stop owning an equal block of rows. The two blocks
 * around t are interpolated row by row; before the first stop, and from the last stop on, the end
 * block is returned.
 */
package unnamed;

public final class I4qt extends BehaviorComponent implements MessageReceiver, MessageSender {

	public final FloatField timeSource = new FloatField(this, -1, 0, -1, null);

	public final KeyArrayField stopPositions = new KeyArrayField(this, 0, 1, 0, null);

	public final PointArrayField keyArrays = new PointArrayField(this, 1, 2, 1, null);

	public final PointArrayField outputArrays = new PointArrayField(this, -1, -1, 2, null);

	@Override
	public boolean handleMessage(int id, Control control) {

		switch (control.index()) {

			case 0: {
				float[][] value = sampleArrays(timeSource.get(), stopPositions.values(), keyArrays.values());
				outputArrays.set(value);
				outputArrays.send(id, null);
				} break;

		}

		return true;
	}


	/**
	 * every stop owns keyFrames.length / stops.length rows;
	 * the rows of the two stops around t are blended.
	 */
	public float[][] sampleArrays(float t, KeyValue[] stops, PointValue[] keyFrames) {

		// Integer division: 7 key frames over 3 stops gives 2 rows per stop, and frame 6 is never
		// read. stops must not be empty.
		int nkeys = keyFrames.length / stops.length;
		int stop0, stop1;

		if (t <= stops[0].value()) {
			return sliceRows(keyFrames, 0, nkeys);
		}

		for (int i=1; i < stops.length; i++) {
			if (t < stops[i].value()) {
				// Block offsets: with 2 rows per stop and i = 2, rows 2 and 3 are blended with
				// rows 4 and 5.
				stop0 = (i-1) * nkeys;
				stop1 = i * nkeys;
				return lerpRows(t, stops[i-1].value(), stops[i].value(), keyFrames, stop0, keyFrames, stop1, nkeys);
			}
		}

		return sliceRows(keyFrames, nkeys * (stops.length - 1), nkeys);

	}


	public static float lerp(float t, float t0, float t1, float v0, float v1) {
		return v0 + (v1 - v0) * (t - t0) / (t1 - t0);
	}

	/**
	 * return a new 'slice' of time where we lerp
	 * between the 2 source times
	 */
	public static float[][] lerpRows(float t, float t0, float t1, PointValue[] v0, int offset0, PointValue[] v1, int offset1, int nrows) {

		// Only the first two coordinates of each point are blended, into new two-element rows.
		float[][] time = new float[nrows][];
		float[] f0;
		float[] f1;

		for (int i=0; i<nrows; i++) {
			time[i] = new float[2];
			f0 = v0[offset0 + i].coords();
			f1 = v1[offset1 + i].coords();
			time[i][0] = lerp(t, t0, t1, f0[0], f1[0]);
			time[i][1] = lerp(t, t0, t1, f0[1], f1[1]);
		}

		return time;

	}

	public static float[][] sliceRows(PointValue[] v0, int offset, int nrows) {

		float[][] time = new float[nrows][];

		for (int i=0; i<nrows; i++) {
			// Rows are whatever coords() returns; no copy is made in this method.
			time[i] = v0[offset + i].coords();
		}

		return time;

	}
}
