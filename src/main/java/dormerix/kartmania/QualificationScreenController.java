package dormerix.kartmania;

import java.util.Random;

import dormerix.engine.ConfigStore;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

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

	public final void onStart()
	{
		screen = new DialogBase(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
		screen.initLayout();
		screen.setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "NOT_QUALIFIED_SERIE_HEADER")));
		// The "+" is passed as the line separator for the text, the same token the achievements
		// screen uses when wrapping.
		screen.setText(Application.texts.getString(OptionsScreen.currentLanguage, "NOT_QUALIFIED_SERIE_INFO"), "+");
		screen.setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
	}

	public final void onStop()
	{
		screen = null;
	}

	public final void onUpdate(float s)
	{

	}

	public final void onRender()
	{
		// Nothing is drawn while paused or after onStop() has cleared the dialog.
		if(Application.getGameManager().isSuspended() || screen == null)
			return;
		screen.render();
	}

	public final void onKeyPressed(int type)
	{

	}

	public final void onKeyReleased(int command)
	{
		if(command == Application.softKeyLeft)
		{
			ScreenManager.setScreen(null);

			// Game mode 3 means the championship carries on, so control goes to
			// ChampionshipController instead of the menu.
			if(Application.getGameManager().session.state.gameMode == 3)
			{
				Application.getGameManager().setState(new ChampionshipController());
				return;
			}

			Application.getInstance().returnToMenu();
		}
	}

	/**
	 * The pointer event is consumed only while the dialog exists, between onStart() and onStop().
	 */
	public final boolean onTouch(ConfigStore pointer)
	{
		if(screen != null)
		{
			screen.onPointer(pointer);
			return true;
		}

		return false;
	}
}
