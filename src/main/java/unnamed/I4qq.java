/*
 * Samples a color ramp. On control index 0 it takes the time from timeSource and finds the two
 * colorStops around it. It blends the matching colorValues entries in HSB space and sends the RGB
 * result through colorOutput with the message id. Before the first stop, and from the last stop
 * on, the end colors are returned unblended.
 */
package unnamed;

import java.awt.Color;

public final class I4qq extends BehaviorComponent implements MessageReceiver, MessageSender {

	public final FloatField timeSource = new FloatField(this, -1, 0, -1, null);

	public final KeyArrayField colorStops = new KeyArrayField(this, 0, 1, 0, null);

	public final ColorArrayField colorValues = new ColorArrayField(this, 1, 2, 1, null);

	public final VectorField colorOutput = new VectorField(this, -1, -1, 2, null);

	public boolean handleMessage(int id, Control control) {

		switch (control.index()) {
			case 0: {
				float[] color = sampleColor(timeSource.get(), colorStops.values(), colorValues.values());
				colorOutput.set(color);
				colorOutput.send(id, null);
				} break;

		}

		return true;
	}

	/**
	 * simple color ramp sampling function using hsv interpolation
	 */
	public float[] sampleColor(float t, KeyValue[] stops, ColorValue[] colors) {

		// sample color ramp
		if (t <= stops[0].value()) {
			return colors[0].rgb();
		}

		// The scan takes the first stop greater than t, so stops are read as ascending. A t equal
		// to a stop falls into the segment after it: with stops 0, 0.5 and 1 and t = 0.5, colors 1
		// and 2 are blended at weight 0.
		for (int i=1; i < stops.length; i++) {
			if (t < stops[i].value()) {
				return lerpHSB(t, stops[i-1].value(), stops[i].value(), colors[i-1].rgb(), colors[i].rgb());
			}
		}

		return colors[stops.length -1].rgb();

	}

	private static float[] lerpVector(float t, float t0, float t1, float[] v0, float[] v1) {

		float[] result = new float[3];

		result[0] = lerp(t, t0, t1, v0[0], v1[0]);
		result[1] = lerp(t, t0, t1, v0[1], v1[1]);
		result[2] = lerp(t, t0, t1, v0[2], v1[2]);

		return result;

	}

	private static float[] lerpHSB(float t, float t0, float t1, float[] v0, float[] v1) {

		// Channels are scaled to 0..255 and truncated, so 0.999 becomes 254.
		float[] h0 = Color.RGBtoHSB((int)(v0[0] * 255), (int)(v0[1] * 255), (int)(v0[2] * 255), null);
		float[] h1 = Color.RGBtoHSB((int)(v1[0] * 255), (int)(v1[1] * 255), (int)(v1[2] * 255), null);

		// Hue is blended as a plain number without wrapping, so going from hue 0.9 to 0.1 passes
		// through 0.5, not through 0.
		float[] result = lerpVector(t, t0, t1, h0, h1);

		// convert back to RGB
		int rgb = Color.HSBtoRGB(result[0], result[1], result[2]);

		result = new float[3];

		// Unpacks the red, green and blue bytes of the packed int into 0..1 floats.
		result[0] = ((rgb >> 16) & 0xFF) / 255.0f;
		result[1] = ((rgb >> 8) & 0xFF) / 255.0f;
		result[2] = (rgb & 0xFF) / 255.0f;

		return result;

	}

	private static float lerp(float t, float t0, float t1, float v0, float v1) {
		// Linear map of t from [t0, t1] onto [v0, v1]; for example, t = 0.25 with t0 = 0 and t1 =
		// 0.5 gives the midpoint of v0 and v1.
		return v0 + (v1 - v0) * (t - t0) / (t1 - t0);
	}

}
