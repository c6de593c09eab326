package dormerix.kartmania;

import dormerix.engine.ConfigStore;

/**
 * Forwards race callbacks to the current RaceObserver. Calls other than onPointer assume a state
 * is set, which begin() does.
 */
public final class ScreenController implements RaceCallbacks
{
	private RaceObserver currentState = null;

	public final void end()
	{
	
	}

	/**
	 * The new state is assigned before onBegin, so the state can call setState again during its
	 * own start.
	 */
	public final void setState(RaceObserver targetState)
	{
		currentState = targetState;
		currentState.onBegin();
	}

	public final void begin()
	{
		setState(new CountdownScreen(this));
	}

	public final void update(float s)
	{
		currentState.onTilt(s);
	}

	public final void paint()
	{
		// Painting calls onEnd on the observer, and update calls onTilt; these pairings must be
		// kept.
		currentState.onEnd();
	}

	public final void onEvent(int type)
	{
    	currentState.onItemEvent(type);
	}

	public final void onCommand(int command)
	{
		currentState.onLapEvent(command);
	}

	public final boolean onPointer(ConfigStore pointer)
	{
		if(currentState != null)
		{
			currentState.onPointerEvent(pointer);
			return true;
		}
		
		return false;
	}
}
