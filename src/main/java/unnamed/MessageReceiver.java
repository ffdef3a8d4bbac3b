package unnamed;

/**
 * A component that handles the messages sent to its controls.
 */
public interface MessageReceiver {

	/**
	 * Handles a message that reached one of the component's controls.
	 *
	 * @param id the message id
	 * @param control the control the message reached
	 * @return true when the message was handled
	 */
	boolean handleMessage(int id, Control control);
}
