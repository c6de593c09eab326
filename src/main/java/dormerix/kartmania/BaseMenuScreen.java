/*
 * Menu base that paints the shared footer and backdrop and turns item presses into onSelectIndex
 * calls, which subclasses override; the default does nothing.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.MenuScreen;

public class BaseMenuScreen extends MenuScreen
{
  public final void drawBackground()
  {
    GraphicsBuffer.drawImage(GameImages.footerImage, Application.screenWidth / 2, Application.screenHeight, 33);
    if (GameImages.menuBackground.getWidth() < Application.screenWidth)
    {
      // The <= loop draws one tile past the quotient, so a partial tile covers the right edge.
      int tiles = Application.screenWidth / GameImages.menuBackground.getWidth();

      for (int i = 0; i <= tiles; i++) {
        GraphicsBuffer.drawImage(GameImages.menuBackground, i * GameImages.menuBackground.getWidth(), 0, 20);
      }
    }
    else
    {
      GraphicsBuffer.drawImage(GameImages.menuBackground, Application.screenWidth / 2, Application.screenHeight - GameImages.footerImage.getHeight(), 33); } }

  public void onSelectIndex(int index) {
  }

  public boolean onButtonEvent(int id, boolean continuousEvent) {
    if (continuousEvent) {
      return super.onButtonEvent(id, continuousEvent);
    }
    // menu items are reported with ids starting at 1000
    if (id >= 1000) {
      onSelectIndex(id - 1000);
      return true;
    }
    return super.onButtonEvent(id, continuousEvent);
  }
}
