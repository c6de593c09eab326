package dormerix.kartmania;

import dormerix.engine.ConfigStore;

/**
 * Forwards race callbacks to the current RaceObserver. Calls other than onTouch assume a state
 * is set, which onStart() does.
 */
public final class ScreenController implements RaceCallbacks
{
	private RaceObserver currentState = null;

	public final void onStop()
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

	public final void onStart()
	{
		setState(new CountdownScreen(this));
	}

	public final void onUpdate(float s)
	{
		currentState.onUpdate(s);
	}

	public final void onRender()
	{
		currentState.onRender();
	}

	public final void onKeyPressed(int type)
	{
    	currentState.onKeyPressed(type);
	}

	public final void onKeyReleased(int command)
	{
		currentState.onKeyReleased(command);
	}

	public final boolean onTouch(ConfigStore pointer)
	{
		if(currentState != null)
		{
			currentState.onPointerEvent(pointer);
			return true;
		}
		
		return false;
	}
}
