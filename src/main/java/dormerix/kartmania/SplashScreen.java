/*
 * Shows the splash image and loading text until more than three seconds of update time have built
 * up, then hands over to the menu. In a demo it also reads the time and game limits from
 * application properties. Drawing loads upsell properties every frame and settings once, on the
 * second frame.
 */
package dormerix.kartmania;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;
import dormerix.ui.ScreenManager;

public final class SplashScreen extends ScreenManager
{
  private Viewport splashImage = null;

  private float elapsed = 0.0F;
  private int frames = 0;

  public SplashScreen()
  {
    this.splashImage = ImageLoader.load("/splash.png");
    this.elapsed = 0.0F;
  }

  public final void drawContent()
  {
    GraphicsBuffer.setColor(4598814);
    GraphicsBuffer.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
    // A missing splash image leaves only the fill colour and texts.
    if (this.splashImage != null)
    {
      GraphicsBuffer.drawImage(this.splashImage, Application.screenWidth / 2, Application.screenHeight / 2, 3);
    }
    int fontHeight = Application.smallFont.getHeight();
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GAME_LOADING"), Application.screenWidth / 2, Application.screenHeight - fontHeight, 17, 0);

    Application.readUpsellProperties();

    if (Application.demoEnabled)
      TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_FREE_TRIAL"), Application.screenWidth / 2, Application.screenHeight / 2, 17, 0);
    this.frames += 1;
    // Counting frames puts off loading settings until the splash has been drawn once.
    if (this.frames == 2)
      Application.getInstance().loadSettings();
  }

  public final void update(float deltaTime)
  {
    this.elapsed += deltaTime;

    if (this.elapsed > 3.0F)
    {
      ScreenManager.setScreen(null);
      Application.getInstance().returnToMenu();
      if (!Application.gameScreen.visible) {
        Application.soundManager.stopMusic();
      }

      if (Application.demoEnabled) {
        // The time limit is read only while still -1 and turned from seconds into milliseconds,
        // e.g. 300 becomes 300000; a limit already known just turns the timer on.
        if (Application.demoTimeLeftMs == -1)
        {
          Application.demoTimeLeftMs = Application.getInstance().getIntProperty("Glu-Demo-Time-Limit", -1);
          if (Application.demoTimeLeftMs != -1)
          {
            Application.demoTimerEnabled = true;
            Application.demoTimeLeftMs *= 1000;
          }
        }
        else
          Application.demoTimerEnabled = true;

        // A game limit still -1 after reading means none is set, so the countdown stays off.
        if (Application.demoSecondsLeft == -1)
        {
          Application.demoSecondsLeft = Application.getInstance().getIntProperty("Glu-Demo-Game-Limit", -1);
        }

        if (Application.demoSecondsLeft != -1)
          Application.demoCountdownEnabled = true;
      }
    }
  }

  public final void drawBackground()
  {
  }
}
