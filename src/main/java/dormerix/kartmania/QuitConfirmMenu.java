/*
 * Builds a yes/no quit dialog: confirming stops the game loop and cancelling goes back to the main
 * menu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * Quit confirmation dialog: the left soft key ends the application, the right one opens the main menu.
 */
public final class QuitConfirmMenu extends DialogBase
{
    public QuitConfirmMenu()
    {
        super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
        
        this.initLayout();
        
        this.setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_QUIT")));
        this.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ABORT_GAME_TEXT"));
        this.setButtons(  
        		GameImages.okButton, 
        		GameImages.okButtonSelected, 
        		Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"),
                GameImages.cancelButton, 
                GameImages.cancelButtonSelected,
                Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
    }
    
    /**
     * Replaces this dialog with a newly built main menu rather than going back to an earlier
     * screen.
     */
    public final boolean onBack()
    {
    	ScreenManager.setScreen(new MainMenu());
    	return true;
    }
    
    public final boolean onSelect()
    {
    	// Only clears Application's loop flag; the loop then destroys the MIDlet at the end of its
    	// current pass.
    	Application.exitGame();
    	return true;
    }
}
