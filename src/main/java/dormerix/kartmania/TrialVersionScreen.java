/*
 * Dialog in the shared panel saying a feature is unavailable in the trial, with only a back
 * button. onBack opens MainMenu, and onSelect returns false so the select event is left unhandled.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class TrialVersionScreen extends DialogBase
{
	public TrialVersionScreen()
	{
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
		
		initLayout();
		setTitle(new MenuTitle(  Application.texts.getString(OptionsScreen.currentLanguage, "ID_TRIAL_VERSION") ));
		
		setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_NOT_AVAILABLE_IN_TRIAL"));

		setButtons(null, null, GameImages.backButton, GameImages.backButtonSelected);
	}

	public final boolean onBack()
	{
		ScreenManager.setScreen(new MainMenu());
		return true;
	}

	public final boolean onSelect()
	{
		return false;
	}
}
