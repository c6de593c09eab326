package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import javax.microedition.midlet.MIDlet;

/**
 * Creates the buy full screen.
 */
public final class BuyFullScreen extends DialogBase
{
	public BuyFullScreen()
	{
		super(GameConstants.panelX, GameConstants.panelY,
				Application.screenWidth - 2*GameConstants.panelX, GameConstants.panelHeight,
				false);

		initLayout();
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_BUY_FULL_HEADER")));

		setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_BUY_FULL_TEXT"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.cancelButton, GameImages.cancelButtonSelected);
	}

	/**
	 * Function called when the user presses the back soft-key.
	 *
	 * @return True if screen event was handled.
	 */
	public boolean onBack()
	{
		ScreenManager.setScreen(new FullVersionScreen());

		return true;
	}

	/**
	 * Launch the url where the user can buy the full version
	 *
	 * @return True if screen event was handled.
	 */
	public boolean onSelect()
	{
		try
		{
			// When the platform request succeeds the application closes, so the screen is left
			// unchanged.
			if (((MIDlet)Application.instance).platformRequest(Application.demoUrl))
			{
				((MIDlet)Application.instance).notifyDestroyed();

				return false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// we could not open the URL where the user could buy the game,
		// go back to the main menu
		ScreenManager.setScreen(new MainMenu());

		// handled
		return true;
	}
}
