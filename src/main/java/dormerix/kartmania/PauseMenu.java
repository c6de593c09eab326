package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * In-race pause menu: resume, options, or quit the race through AbortGameScreen. The game
 * manager is suspended while it shows.
 */
public final class PauseMenu extends BaseMenuScreen
{
	public PauseMenu()
	{
		// The order of these items fixes indices 0, 1 and 2 in onSelectIndex.
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CONTINUE"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_OPTIONS"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_QUIT"));

		setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_SELECT"),
			GameImages.backButton, GameImages.backButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_BACK"));

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TITLE")));
	}

	/**
	 * Indices follow the order of addItem in the constructor.
	 */
	public final void onSelectIndex(int index)
	{
		switch (index)
		{
			case 0:
				// Continue takes the same path as the back key.
				onBack();
				break;
			case 1:
				ScreenManager.setScreen(new OptionsScreen());
				break;
			case 2:
				ScreenManager.setScreen(new AbortGameScreen());
				break;
		}
	}

	/**
	 * Back resumes the race: the menu is hidden and the game manager runs again.
	 */
	public final boolean onBack()
	{
		// The menu is hidden first, and then the game manager is resumed.
		ScreenManager.setScreen(null);
		Application.getGameManager().resume();
		return true;
	}
}
