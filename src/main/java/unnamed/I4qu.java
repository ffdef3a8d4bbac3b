package unnamed;

public final class I4qu extends InteractiveComponent implements MessageReceiver, MessageSender {

	public final BoolField keepValue = new BoolField(this, 0, 0, 0, null, true);

	public final BoolField active = new BoolField(this, 1, 1, 1, null, true);

	public final FloatField maxLimit = new FloatField(this, 2, 2, 2, null, -1.0f);

	public final FloatField minLimit = new FloatField(this, 3, 3, 3, null);

	public final FloatField outputCtl = new FloatField(this, 4, 4, 4, null);

	public final BoolField gate = new BoolField(this, -1, -1, 5, null);

	public final FloatField outputLink = new FloatField(this, -1, -1, 6, null);

	public final PointField tracker = new PointField(this, -1, -1, 7, null);

	private boolean paused;

	private boolean dirty;

	private float originX;

	private float originY;

	private float lastValue;

	private float lastAngle;

	private float angleOffset;

	/**
	 * Only starts in an active context. Setting dirty makes the next update take the pointer as
	 * the new origin.
	 */
	public void beginAction() {

		// can only begin in an active context
		if (!isActive()) {
			return;
		}

		dirty = true;
		gate.set(true);
		gate.notifyChanged();

	}

	// angle between the origin direction and the direction of the current point
	private final float computeAngle(float px, float py) {

		// Angle between the origin direction and the point direction, from tan(a-b) =
		// (a-b)/(1+ab). Atan keeps it within ±pi/2. Example: origin (1,0) and point (1,1) give
		// pi/4.
		float a;
		float b;
		double angle;

		if (px == 0 && originX == 0) {

			angle = 0;

		} else if (px == 0) {

			a = originY / originX;
			angle = Math.atan(-1 / a);

		} else if (originX == 0) {

			b = py / px;
			angle = Math.atan(1 / b);

		} else {

			a = originY / originX;
			b = py / px;
			angle = Math.atan((a - b) / (1 + a * b));

		}

		return (float)-angle;

	}

	private float unwrapAngle(float px, float py, float offset) {

		// rotation about axis
		float angle = computeAngle(px, py);

		// A jump above 2.5 rad is taken as atan crossing its ±pi/2 edge. For example, last 1.5
		// then -1.5 adds pi to the offset.
		if (Math.abs(angle - lastAngle) > 2.5f) {
			if (angle < lastAngle) {
				angleOffset += Math.PI;
			} else {
				angleOffset -= Math.PI; 	}
		}

		lastAngle = angle;

		float value = angle + (offset + angleOffset);

		// Only later calls are shifted by a full turn; the value returned this time is not
		// reduced.
		if (value >= (Math.PI * 2)) {
			angleOffset -= (Math.PI * 2);
		} else if (value <= -(Math.PI * 2)) {
			angleOffset += (Math.PI * 2);
		}

		return value;

	}

	/**
	 * With keepValue, lastValue is committed to outputCtl, so the next drag adds to it. Dirty forces a
	 * new origin next time.
	 */
	public void endAction() {

		if (!gate.get()) {
			return;
		}

		if (keepValue.get()) {
			outputCtl.set(lastValue);
			outputCtl.notifyChanged();
		}

		gate.set(false);
		gate.notifyChanged();

		dirty = true;

	}

	@Override
	public boolean handleMessage(int id, Control control) {

		switch (control.index()) {

			// Losing the active context releases the gate the way endAction does, except that
			// dirty is not set.
			case 1: {
				// disable control if we're not the active context
				if (!isActive()) {
					if (gate.get()) {
						if (keepValue.get()) {
							outputCtl.set(lastValue);
							outputCtl.notifyChanged();
						}
	
						gate.set(false);
						gate.notifyChanged();
					}
				}
		
				if (host != null) {
					host.repaint();
				}
				} break;
		}

		return true;

	}

	/**
	 * Activity is whatever the active field currently holds.
	 */
	@Override
	public boolean isActive() {
		return active.get();
	}

	@Override
	public void suspend() {
		if (!isActive()) {
			return;
		} else {
			paused = true;
		}
	}

	@Override
	public void resume() {
		paused = false;
	}

	@Override
	public void update(float px, float py, float grip, float scroll) {

		if (gate.get()) {

			if (dirty) {
				setOrigin(px, py);
				dirty = false;
			}

			tracker.set(px, py);

			// outputCtl is the base, so the rotation is added to the last committed value.
			float value = unwrapAngle(px, py, outputCtl.get());
			float max = maxLimit.get();
			float min = minLimit.get();

			// only adjust limits when max >= min
			if (max >= min) {

				if (value < min) {
					value = min;
				} else if (value > max) {
					value = max;
				}

			}

			// Only with keepValue is the value kept for endAction to commit.
			if (keepValue.get()) {
				lastValue = value;
			}

			outputLink.set(value);

			tracker.notifyChanged();
			outputLink.notifyChanged();

		}

	}

	/**
	 * Restarts unwrapping so the angle is measured from the new origin.
	 */
	private void setOrigin(float px, float py) {
		originX = px;
		originY = py;
		lastAngle = 0;
		angleOffset = 0;
	}
}
