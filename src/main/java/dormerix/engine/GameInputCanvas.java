/*
 * Turns hardware key and pointer events into game events for EventQueue. Soft keys pass through as
 * raw codes. Letter keys from four tables become UP, DOWN, LEFT or RIGHT and update the matching
 * held flag. Both cases of 'G' become FIRE, and any other code goes through getGameAction. Every
 * handler returns early while InputTimer.isPortrait() is true, and that check relies on the screen
 * size this constructor publishes.
 */
package dormerix.engine;

import dormerix.graphics.GraphicsBuffer;
import dormerix.kartmania.Application;
import dormerix.kartmania.DebugCheats;
import dormerix.screen.GameCanvasScreen;

/**
 * Maps hardware key codes to game key codes for EventQueue and tracks which direction is held; all
 * input is dropped while InputTimer.isPortrait() is true.
 */
final public class GameInputCanvas extends GameCanvasScreen{

    /**
     * Mirrors keyPressed with pressed set to false and without cheat handling. The two handlers
     * must keep the same tables and order so that a key's release undoes its own press.
     */
    public final void keyReleased(int code) {
        if (InputTimer.isPortrait()) {
            return;
        }
        boolean pressed = false;
        if (code == Application.softKeyLeft || code == Application.softKeyRight) {
            EventQueue.onKey(code, pressed);
            return;
        }
        // Tables are checked in the order top, bottom, left, right, so a code listed in two tables
        // would only ever map to the first.
        for (int i = 0; i < topRowKeys.length; i++) {
            int keyCode = topRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(UP, pressed);
                // The held-direction flag is cleared here so it matches the UP release that was
                // just queued.
                upPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < bottomRowKeys.length; i++) {
            int keyCode = bottomRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(DOWN, pressed);
                downPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < leftRowKeys.length; i++) {
            int keyCode = leftRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(LEFT, pressed);
                leftPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < rightRowKeys.length; i++) {
            int keyCode = rightRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(RIGHT, pressed);
                rightPressed = pressed;
                return;
            }
        }

        // 'G' key's code
        if (code == 71 || code == 103) {
            EventQueue.onKey(FIRE, pressed);
            return;
        }
        // Codes outside every table are passed on as whatever getGameAction returns for them.
        EventQueue.onKey(getGameAction(code), pressed);
    }

    /** Letter key codes (both cases) of the QWERTY rows mapped to directions. */
    private static int[] topRowKeys = {
        81, 113, 87, 119, 69, 101, 82, 114, 84, 116, 89,
        121, 85, 117, 73, 105, 79, 111, 80, 112
    };
    private static int[] bottomRowKeys =
            {90, 122, 88, 120, 67, 99, 86, 118, 66, 98, 78, 110, 77, 109, 44, 46};
    private static int[] leftRowKeys = {65, 97, 83, 115, 68, 100, 70, 102};
    private static int[] rightRowKeys = {72, 104, 74, 106, 75, 107, 76, 108};

    /**
     * Cheat detection sees every key pressed in landscape, soft keys included, before any mapping
     * or early return.
     */
    public final void keyPressed(int code) {
        if (InputTimer.isPortrait()) {
            return;
        }
        boolean pressed = true;
        DebugCheats.handleCheatCode(code);
        if (code == Application.softKeyLeft || code == Application.softKeyRight) {
            EventQueue.onKey(code, pressed);
            return;
        }
        for (int i = 0; i < topRowKeys.length; i++) {
            int keyCode = topRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(UP, pressed);
                // The held flag is set together with the queued UP event; keyReleased clears it
                // for the same keys.
                upPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < bottomRowKeys.length; i++) {
            int keyCode = bottomRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(DOWN, pressed);
                downPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < leftRowKeys.length; i++) {
            int keyCode = leftRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(LEFT, pressed);
                leftPressed = pressed;
                return;
            }
        }
        for (int i = 0; i < rightRowKeys.length; i++) {
            int keyCode = rightRowKeys[i];
            if (code == keyCode) {
                EventQueue.onKey(RIGHT, pressed);
                rightPressed = pressed;
                return;
            }
        }

        // 'G' key's code
        if (code == 71 || code == 103) {
            EventQueue.onKey(FIRE, pressed);
            return;
        }
        EventQueue.onKey(getGameAction(code), pressed);
    }

     /**
      * Press and release go to EventQueue with true and false. Drags are ignored.
      */
     protected final void pointerPressed(int x, int y) {
        if (!InputTimer.isPortrait()) {

            EventQueue.onPointer(x, y, true);
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
        if (!InputTimer.isPortrait()) {
            EventQueue.onPointer(x, y, false);
        }
    }

    /**
     * Raising Application.firstFrame marks the next frame as the first one drawn in the new state.
     */
    public final void setState(int state) {
        this.state = state;
        Application.firstFrame = true;
    }
    public int state = 3;

    /**
     * State 4 is the only value reported as in game; the initial state 3 is not.
     */
    public final boolean isInGame() {
        if (state == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Publishes the screen size before drawing starts; InputTimer.isPortrait reads these same
     * fields.
     */
    public GameInputCanvas() {
        Application.screenHeight = getScreenHeight();
        Application.screenWidth = getScreenWidth();
        // Installs this canvas's graphics context in the static GraphicsBuffer, which BitmapFont
        // draws through.
        GraphicsBuffer.setGraphics(getGraphicsContext());
    }
}
