package dormerix.kartmania;

import java.util.Random;

import dormerix.engine.ConfigStore;
import dormerix.b.MenuTitle;
import dormerix.b.ScreenManager;

/**
 * Race callback that shows a "not qualified" notice and, on OK, either continues the championship
 * or goes back to the menu.
 */
public final class QualificationScreenController implements RaceCallbacks
{
	private DialogBase screen = null;

	static
	{
		// The Random is created and dropped at once; its result is never kept.
		new Random();
	}

	public final void begin()
	{
		screen = new DialogBase(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
		screen.clearContent();
		screen.setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "NOT_QUALIFIED_SERIE_HEADER")));
		// The "+" is passed as the line separator for the text, the same token the achievements
		// screen uses when wrapping.
		screen.setText(Application.texts.getString(OptionsScreen.currentLanguage, "NOT_QUALIFIED_SERIE_INFO"), "+");
		screen.setSoftButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
	}

	public final void end()
	{
		screen = null;
	}

	public final void update(float s)
	{

	}

	public final void paint()
	{
		// Nothing is drawn while paused or after end() has cleared the dialog.
		if(Application.getGameManager().isSuspended() || screen == null)
			return;
		screen.draw();
	}

	public final void onEvent(int type)
	{

	}

	public final void onCommand(int command)
	{
		if(command == Application.softKeyLeft)
		{
			ScreenManager.show(null);

			// Race state 3 means the championship carries on, so control goes to
			// ChampionshipController instead of the menu.
			if(Application.getGameManager().session.race.state == 3)
			{
				Application.getGameManager().setState(new ChampionshipController());
				return;
			}

			Application.getInstance().returnToMenu();
		}
	}

	/**
	 * The pointer event is consumed only while the dialog exists, between begin() and end().
	 */
	public final boolean onPointer(ConfigStore pointer)
	{
		if(screen != null)
		{
			screen.handlePointer(pointer);
			return true;
		}

		return false;
	}
}
