/*
 * Dialog base whose constructors pass position, size and options to the menu base, and whose
 * background repeats the screens' footer and tiled backdrop.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.MenuBase;
import dormerix.ui.ScreenManager;

public class DialogBase extends MenuBase
{
  public DialogBase(int x, int y, int w, int h, boolean scrollable, int style, boolean draggable, ScreenManager parent)
  {
    super(x, y, w, h, scrollable, style, draggable, parent);
  }

  public DialogBase(int x, int y, int w, int h, boolean scrollable) {
    super(x, y, w, h, false);
  }

  public DialogBase(int x, int y, int w, int h, boolean scrollable, ScreenManager parent) {
    super(x, y, w, h, true, parent);
  }

  public final void drawBackground()
  {
    GraphicsBuffer.drawImage(GameImages.footerImage, Application.screenWidth / 2, Application.screenHeight, 33);
    if (GameImages.menuBackground.getWidth() < Application.screenWidth)
    {
      // Integer division plus the <= loop draws one more tile than fits whole, so a partial tile
      // reaches the right edge.
      int tiles = Application.screenWidth / GameImages.menuBackground.getWidth();

      for (int i = 0; i <= tiles; i++) {
        GraphicsBuffer.drawImage(GameImages.menuBackground, i * GameImages.menuBackground.getWidth(), 0, 20);
      }
    }
    else
    {
      // A backdrop at least as wide as the screen is drawn once, centred, at the footer's height
      // above the screen bottom.
      GraphicsBuffer.drawImage(GameImages.menuBackground, Application.screenWidth / 2, Application.screenHeight - GameImages.footerImage.getHeight(), 33); } }
}
