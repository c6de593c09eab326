/*
 * Holds a key code and pressed flag, and reports portrait orientation when the published screen
 * height exceeds its width, a square screen counting as landscape.
 */
package dormerix.engine;

import dormerix.kartmania.Application;

public class InputTimer {

    public int code;
    public boolean pressed;

    public InputTimer(int code, boolean pressed) {
        this.code = code;
        this.pressed = pressed;
    }

    public InputTimer() {
    }

    public static boolean isPortrait() {
        return (Application.screenWidth - Application.screenHeight) * 80 < 0;
    }
}
