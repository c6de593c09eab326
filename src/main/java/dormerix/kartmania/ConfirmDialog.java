/*
 * A confirmation panel titled from a text id. Select switches to the screen given as cancelScreen,
 * and back marks the dialog closed when an ok screen was given.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class ConfirmDialog extends DialogBase
{
  private ScreenManager cancelScreen = null;

  public ConfirmDialog(ScreenManager cancelScreen, ScreenManager okScreen, String infoTextId)
  {
    super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, true, 2, false, null);

    this.cancelScreen = cancelScreen;
    this.nextScreen = okScreen;

    setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, infoTextId)));
  }

  public final boolean onBack()
  {
    // Acts only when the right soft key control exists; otherwise it returns false and the event
    // stays unhandled.
    if (findControl(ScreenManager.rightSoftKeyId) != null && this.nextScreen != null)
    {
      this.closed = true;
      return true;
    }
    return false;
  }

  public final boolean onSelect()
  {
    if (findControl(ScreenManager.leftSoftKeyId) != null && this.cancelScreen != null)
    {
      ScreenManager.setScreen(this.cancelScreen);
      return true;
    }
    return false;
  }
}
