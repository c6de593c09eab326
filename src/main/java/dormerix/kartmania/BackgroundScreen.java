/*
 * A panel screen whose background draws the footer at the bottom centre and the menu backdrop
 * above it; drawContent defers to the panel's own drawing.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.PanelScreen;

public class BackgroundScreen extends PanelScreen
{
  public BackgroundScreen(int height, boolean _unused, int topMargin)
  {
    super(0, false, 0);
  }

  public final void drawBackground()
  {
    GraphicsBuffer.drawImage(GameImages.footerImage, Application.screenWidth / 2, Application.screenHeight, 33);
    if (GameImages.menuBackground.getWidth() < Application.screenWidth)
    {
      // tiles + 1 copies starting at x = 0 cover the remainder, e.g. width 100 on a 240-wide
      // screen draws three, at 0, 100 and 200.
      int tiles = Application.screenWidth / GameImages.menuBackground.getWidth();

      for (int i = 0; i <= tiles; i++) {
        GraphicsBuffer.drawImage(GameImages.menuBackground, i * GameImages.menuBackground.getWidth(), 0, 20);
      }
    }
    else
    {
      GraphicsBuffer.drawImage(GameImages.menuBackground, Application.screenWidth / 2, Application.screenHeight - GameImages.footerImage.getHeight(), 33); } }

  public final void drawContent() {
    super.drawContent();
  }
}
