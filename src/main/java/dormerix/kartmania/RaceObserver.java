package dormerix.kartmania;

import dormerix.engine.ConfigStore;

/**
 * One step of a jump under ScreenController: onBegin when it is set, onTilt on each update, onEnd
 * when the frame is drawn, onItemEvent for a pressed key, onLapEvent for a released key and
 * onPointerEvent for a pointer event.
 */
public interface RaceObserver
{
	public void onBegin();

	public void onTilt(float dt);

	public void onEnd();

	public void onItemEvent(int key);

	public void onLapEvent(int key);

	public void onPointerEvent(ConfigStore pointer);
}
