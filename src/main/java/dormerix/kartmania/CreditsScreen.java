package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.ui.MenuTitle;

/**
 * Credits dialog; only the back key is active and it returns to the help menu.
 */
public final class CreditsScreen extends DialogBase
{
  public CreditsScreen()
  {
    super(GameConstants.panelX, GameConstants.panelY, 
           Application.screenWidth - GameConstants.panelX * 2,
           GameConstants.panelHeight, false);
   
    layout();
    setMenu(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "ID_CREDITS")));
    
    // The text joins title, version and credits with "++" separators, as formatted by the small
    // font.
    setText(new StringBuffer().
            append(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TITLE")).
            append(Application.smallFont.format("++")).
            append(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_VERSION")).
            append(Application.smallFont.format(Application.appVersion)).
            append(Application.smallFont.format("++")).
            append(Application.texts.getText(OptionsScreen.currentLanguage, "ID_CREDITS_TEXT")).
            toString());
    
    setButtons(null, null, GameImages.backButton, GameImages.backButtonSelected);
  }
  
  public boolean onRightSoftKey()
  {
    ScreenManager.show(new HelpMenu());
    return true;
  }
  
  public boolean onLeftSoftKey()
  {
    // The left key is not handled here.
    return false;
  }
}
