package unnamed;

/**
 * A component whose action can be begun, ended, suspended and resumed, and that follows the
 * pointer while active.
 */
public interface Activatable {

	/**
	 * Begins the action.
	 */
	void beginAction();

	/**
	 * Ends the action.
	 */
	void endAction();

	/**
	 * Suspends the action.
	 */
	void suspend();

	/**
	 * Resumes a suspended action.
	 */
	void resume();

	/**
	 * Returns true while the component is in an active context.
	 */
	boolean isActive();

	/**
	 * Follows the pointer.
	 *
	 * @param x the pointer's x position
	 * @param y the pointer's y position
	 * @param width the third input value, 0 for a plain pointer
	 * @param height the fourth input value, 0 for a plain pointer
	 */
	void update(float x, float y, float width, float height);
}
