/*
 * Steps through logos one advance at a time. index selects both the image and the background
 * colour from logoTextures. Advances come from a key release in onKey, a pointer press in
 * onPointer and the timer in update; each one resets the timer and increments index. Once index
 * reaches logos.length, the screen closes, releases the first logo, clears the current screen and
 * calls Application.showSplashScreen.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.engine.ConfigStore;
import dormerix.engine.InputTimer;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;
import dormerix.ui.ScreenManager;

/**
 * Shows one logo on a filled background and moves on to the splash screen after 3 seconds, a
 * key release or a pointer event.
 */
public final class SplashScreen2 extends ScreenManager {
    private int index;
    private Viewport[] logos = new Viewport[1];
    /**
     * Background colours passed to setColor, one per logo.
     */
    private int[] logoTextures = { -1 };
    private float timer = 0.0f;
    
    public SplashScreen2() {
        logos[0] = ImageLoader.load("/logo3.png");
        timer = 0.0f;
        index = 0;
    }
    
    public final void initLayout() {
        
    }
    
    public final void drawContent() {
        GraphicsBuffer.setColor(logoTextures[index]);
        GraphicsBuffer.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
        
        if(logos[index] != null) {
            GraphicsBuffer.drawImage(logos[index], Application.screenWidth / 2, Application.screenHeight / 2, 
                        Graphics.HCENTER | Graphics.VCENTER);
        }
    }
    
    public final boolean onKey(InputTimer inputt) {
        // Presses are consumed without advancing, so only the release moves on.
        if(inputt.pressed) {
            return true;
        }

        timer = 0.0f;
        index ++;
        // With one logo, the first advance finishes the splash and releases the image before the
        // splash screen is shown.
        if(index >= logos.length) {
            closed = true;
            if(logos[0] != null) {
                ImageLoader.release(logos[0]);
            }
            ScreenManager.setScreen(null);
            Application.showSplashScreen();
        }
        return true;
    }
    
    
    public final boolean onPointer(ConfigStore ev) {
        if(ev.pressed) {
            timer = 0.0f;
            index ++;
            if(index >= logos.length) {
                closed = true;
                if(logos[0] != null) {
                    ImageLoader.release(logos[0]);
                }
                ScreenManager.setScreen(null);
                Application.showSplashScreen();
            }
            return true;
        }
        
        // Pointer releases are not consumed.
        return false;
    }
    
    public final void update(float delta) {
        timer += delta;
        
        // Because the test is strictly greater than 3.0, at 0.05 per update the advance comes
        // after about 60 updates.
        if(timer > 3.0f) {
            timer = 0.0f;
            index ++;
            if(index >= logos.length) {
                closed = true;
                if(logos[0] != null) {
                    ImageLoader.release(logos[0]);
                }
                ScreenManager.setScreen(null);
                Application.showSplashScreen();
            }
        }
    }
}
