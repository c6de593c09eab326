/*
 * A start-up sound prompt: select turns sound on, while back, the back key and fire all turn it
 * off. Each path then opens the second splash screen.
 */
package dormerix.kartmania;

import dormerix.ui.ScreenManager;

public final class SoundOption extends TextListScreen
{
  public SoundOption(String titleId, String entriesId, int selectedIndex, String textHeaderId, int textAction, long chosenAt)
  {
    super(titleId, entriesId, 0, textHeaderId, 1);
  }

  public final boolean onSelect()
  {
    Application.soundManager.enable();
    openNextScreen();
    return true;
  }

  public final boolean onBack()
  {
    Application.soundManager.disable();
    openNextScreen();
    return true;
  }

  public final boolean onBackKey()
  {
    return onBack();
  }

  public final boolean onFire()
  {
    return onBack();
  }

  private static void openNextScreen() {
    ScreenManager.setScreen(new SplashScreen2());
  }
}
