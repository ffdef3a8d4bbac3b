/*
 * On any message it asks its host, if set, to refresh.
 */
package unnamed;

public final class I4qs extends GraphComponent {

	public final PointArrayField updater = new PointArrayField(this, 0, 0, 0, null);

	public boolean handleMessage(int id, Control control) {

		if (host != null) {
			host.refresh();
		}

		return true;
	}
}
