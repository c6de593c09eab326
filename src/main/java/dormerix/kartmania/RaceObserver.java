package dormerix.kartmania;

import dormerix.engine.ConfigStore;

/**
 * One step of a jump under ScreenController: onBegin when it is set, then the update, drawing, key
 * and pointer calls that ScreenController hands on.
 */
public interface RaceObserver
{
	/**
	 * Called once when the step is set, before any update.
	 */
	public void onBegin();

	public void onUpdate(float dt);

	public void onRender();

	public void onKeyPressed(int key);

	public void onKeyReleased(int key);

	public void onPointerEvent(ConfigStore pointer);
}
