package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * Creates the Upsell game screen.
 */
public final class UpsellGameScreen extends DialogBase
{
	public UpsellGameScreen()
	{
		super(GameConstants.panelX, GameConstants.panelY,
			Application.screenWidth - 2*GameConstants.panelX, GameConstants.panelHeight,
			false);

		initLayout();

		setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_UPSELL_GAME_TEXT"));
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_UPSELL_GAME")));

		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.cancelButton, GameImages.cancelButtonSelected);
	}

	/**
	 * Function called when the user presses the back soft-key.
	 *
	 * @return True if screen event was handled.
	 */
	public boolean onBack()
	{
		// open the Main Menu Screen
		ScreenManager.setScreen(new MainMenu());

		return true;
	}

	/**
	 * Open the Upsell url.
	 */
	public boolean onSelect()
	{
		try
		{
			// When the request succeeds the application closes itself.
			if (Application.instance.platformRequest(Application.upsellUrl))
			{

				Application.instance.notifyDestroyed();

				return false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// we could not open the game url, go to main menu since we
		// could not open it correctly
		ScreenManager.setScreen(new MainMenu());

		return true;
	}
}
