package dormerix.kartmania;

import dormerix.b.MenuTitle;
import dormerix.b.ScreenManager;

/**
 * Yes/No dialog for quitting a race in progress; No goes back to the pause menu.
 */
public final class AbortGameScreen extends DialogBase
{
    public AbortGameScreen()
    {
        super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
        clearContent();
        setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ABORT_GAME_HEADER")));
        setText(Application.texts.getString(OptionsScreen.currentLanguage, "ABORT_GAME_TEXT"));
        setSoftButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"), GameImages.cancelButton, GameImages.cancelButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
    }

    public final boolean onBack()
    {
        ScreenManager.show(new PauseMenu());
        return true;
    }

    public final boolean onConfirm()
    {
        // Resume before leaving so the game manager is not left suspended when the menu takes
        // over.
        Application.getGameManager().resume();
        // Clear the overlay screen first so returnToMenu starts with no dialog on top.
        ScreenManager.show(null);
        Application.getInstance().returnToMenu();
        return true;
    }
}
