/*
 * Base for full screens: draws the footer and the menu backdrop, tiled across the width when
 * narrower than the screen, and leaves drawContent for subclasses.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.ScreenManager;

public class GameScreen extends ScreenManager
{
  public void drawBackground()
  {
    GraphicsBuffer.drawImage(GameImages.footerImage, Application.screenWidth / 2, Application.screenHeight, 33);
    if (GameImages.menuBackground.getWidth() < Application.screenWidth)
    {
      int tiles = Application.screenWidth / GameImages.menuBackground.getWidth();

      for (int i = 0; i <= tiles; i++) {
        GraphicsBuffer.drawImage(GameImages.menuBackground, i * GameImages.menuBackground.getWidth(), 0, 20);
      }
    }
    else
    {
      GraphicsBuffer.drawImage(GameImages.menuBackground, Application.screenWidth / 2, Application.screenHeight - GameImages.footerImage.getHeight(), 33); } }

  /**
   * Empty by default, so a screen without content of its own shows only the background.
   */
  public void drawContent()
  {
  }
}
