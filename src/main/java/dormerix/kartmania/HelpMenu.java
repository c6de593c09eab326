/*
 * Builds the help dialog as a centred panel, with every label looked up in the current language.
 * The left soft key opens CreditsScreen and back returns to MainMenu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * Help dialog from the main menu: the help text, with the left soft key opening the credits.
 */
public final class HelpMenu extends DialogBase
{
	public HelpMenu()
	{
		// The width leaves a margin of panelX on both sides, which centres the panel horizontally.
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, true, null);
		initLayout();

		// The texts are read once here, so a language change shows only when the dialog is opened
		// again.
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_HELP")));
		setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_HELP_TEXT"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_CREDITS"),
			GameImages.backButton, GameImages.backButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_BACK"));
	}

	public final boolean onSelect()
	{
		ScreenManager.setScreen(new CreditsScreen());
		return true;
	}

	public final boolean onBack()
	{
		ScreenManager.setScreen(new MainMenu());
		return true;
	}
}
