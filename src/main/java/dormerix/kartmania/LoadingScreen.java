/*
 * A loading bar that advances one percent per update call, whatever deltaTime is. After 100 calls
 * it resets the application state and closes itself; back and other input are swallowed meanwhile.
 */
package dormerix.kartmania;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;

public final class LoadingScreen extends GameScreen
{
  private int bgColor = -16777216;

  private int barHeight = 30;

  private int fillColor = 13802288;

  private int barInset = 22;

  private int progress = 0;

  private int ticks = 0;

  public LoadingScreen()
  {
    // The music is stopped while loading.
    Application.soundManager.stopMusic();
    this.progress = 0;
  }

  public final boolean onBack()
  {
    return true;
  }

  public final boolean blocksInput()
  {
    return true;
  }

  public final void drawContent()
  {
    // The bar's top sits barHeight plus half an OK button's height above the screen bottom.
    int top = Application.screenHeight - GameImages.okButton.getHeight() / 2 - this.barHeight;
    GraphicsBuffer.setColor(this.bgColor);
    // Bands of (30 - 22) / 2 = 4 pixels in bgColor frame the 22-pixel fill above and below.
    GraphicsBuffer.fillRect(0, top, Application.screenWidth, (this.barHeight - this.barInset) / 2);
    GraphicsBuffer.fillRect(0, top + this.barHeight - (this.barHeight - this.barInset) / 2, Application.screenWidth, (this.barHeight - this.barInset) / 2);
    GraphicsBuffer.setColor(this.fillColor);

    int y = top + (this.barHeight - this.barInset) / 2;

    // Fill width scales with progress, e.g. 50 on a 240-wide screen gives 120.
    GraphicsBuffer.fillRect(0, y, this.progress * Application.screenWidth / 100, this.barInset);
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LOADING"), Application.screenWidth / 2, y + this.barInset / 2, 3, 0);
  }

  public final void update(float deltaTime)
  {
    this.progress += 1;
    if (this.progress >= 100)
    {
      Application.getInstance().resetState();
      this.closed = true;
    }
  }

  public final void onShow()
  {
  }
}
