/*
 * Builds a yes/no confirmation dialog in the shared panel, with a localized title, text and button
 * labels. onBack reopens PauseMenu. onSelect resumes the game manager, clears the current screen
 * and then calls returnToMenu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class AbortGameScreen extends DialogBase
{
    public AbortGameScreen()
    {
        // The panel is inset by panelX on both sides, so with panelX 5 a 240-pixel screen gives a
        // 230-pixel-wide dialog.
        super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
        initLayout();
        setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ABORT_GAME_HEADER")));
        setText(Application.texts.getString(OptionsScreen.currentLanguage, "ABORT_GAME_TEXT"));
        setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"), GameImages.cancelButton, GameImages.cancelButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
    }

    public final boolean onBack()
    {
        ScreenManager.setScreen(new PauseMenu());
        return true;
    }

    public final boolean onSelect()
    {
        Application.getGameManager().resume();
        ScreenManager.setScreen(null);
        Application.getInstance().returnToMenu();
        return true;
    }
}
