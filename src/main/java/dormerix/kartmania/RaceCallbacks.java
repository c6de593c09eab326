package dormerix.kartmania;

import dormerix.engine.ConfigStore;

/**
 * The active race state of GameManager: setState stops the old state and starts the new one, the
 * game loop updates and draws it, and keys (pressed, released) and pointer events that no screen
 * takes reach it.
 */
public interface RaceCallbacks
{
	/**
	 * Called after the old state's onStop.
	 */
	public void onStart();

	public void onStop();

	public void onUpdate(float dt);

	public void onRender();

	public void onKeyPressed(int key);

	public void onKeyReleased(int key);

	/**
	 * Unlike RaceObserver.onPointerEvent, this returns a boolean.
	 */
	public boolean onTouch(ConfigStore pointer);
}
