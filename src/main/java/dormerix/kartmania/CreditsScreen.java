/*
 * Dialog that shows a title and one credits text, built from the game title, version label, app
 * version and credits body, with "++" mapped between them; Back returns to HelpMenu.
 */
package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.ui.MenuTitle;

public final class CreditsScreen extends DialogBase
{
  public CreditsScreen()
  {
    // The panel spans the screen width less the panel margin on each side.
    super(GameConstants.panelX, GameConstants.panelY, 
           Application.screenWidth - GameConstants.panelX * 2,
           GameConstants.panelHeight, false);
   
    initLayout();
    setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CREDITS")));
    
    // Literal pieces and the version go through smallFont.mapText, unlike the localized strings.
    setText(new StringBuffer().
            append(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TITLE")).
            append(Application.smallFont.mapText("++")).
            append(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_VERSION")).
            append(Application.smallFont.mapText(Application.appVersion)).
            append(Application.smallFont.mapText("++")).
            append(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CREDITS_TEXT")).
            toString());
    
    setButtons(null, null, GameImages.backButton, GameImages.backButtonSelected);
  }
  
  public boolean onBack()
  {
    ScreenManager.setScreen(new HelpMenu());
    return true;
  }
  
  public boolean onSelect()
  {
    // Select is not handled here.
    return false;
  }
}
