/*
 * An information dialog with one OK button saying an empty name is not allowed; OK closes it when
 * a next screen is set, and back is left unhandled.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class NameDialog extends DialogBase
{
  public NameDialog(boolean immediate, int maxNameLen, boolean show, ScreenManager okScreen)
  {
    super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false, 0, false, okScreen);

    initLayout();
    setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_INFO")));
    setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO_EMPTY_NAME_ALLOWED"));
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
  }

  public final boolean onBack()
  {
    // Returning false leaves the back key to the default handling.
    return false;
  }

  public final boolean onSelect()
  {
    if (this.nextScreen != null)
    {
      this.closed = true;
      return true;
    }
    return false;
  }
}
