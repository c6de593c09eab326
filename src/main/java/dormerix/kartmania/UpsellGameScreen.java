package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import javax.microedition.midlet.MIDlet;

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

		onEnter();

		setText(Application.texts.getText(OptionsScreen.currentLanguage, "ID_UPSELL_GAME_TEXT"));
		setTitle(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "ID_UPSELL_GAME")));

		setSoftKeys(GameImages.okIcon, GameImages.okIconPressed, GameImages.cancelIcon, GameImages.cancelIconPressed);
	}

	/**
	 * Function called when the user presses the back soft-key.
	 *
	 * @return True if screen event was handled.
	 */
	public boolean onBack()
	{
		// open the Main Menu Screen
		ScreenManager.setCurrent(new MainMenu());

		return true;
	}

	/**
	 * Open the Upsell url.
	 */
	public boolean onConfirm()
	{
		try
		{
			// When the request succeeds the application closes itself.
			if (((MIDlet)Application.instance).platformRequest(Application.upsellUrl))
			{

				((MIDlet)Application.instance).notifyDestroyed();

				return false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// we could not open the game url, go to main menu since we
		// could not open it correctly
		ScreenManager.setCurrent(new MainMenu());

		return true;
	}
}
