/*
 * Holds debug switches set through a keypad code and draws an optional on-screen overlay.
 * handleCheatCode takes key codes one at a time: ASCII digits build a three-digit number, '*'
 * clears it, and '#' runs that number's action. Most actions flip a boolean flag, while a few
 * award items, unlock an achievement or all tracks, set bonus time or change the default level.
 * drawDebugOverlay checks the screen-size and memory flags each time it is called.
 */
package dormerix.kartmania;

public final class DebugCheats {
    /**
     * The code being typed, built one digit at a time; digitCount, from 0 to 3, says how many
     * digits it holds.
     */
    private static int cheatCode;
    private static int digitCount = 0;
    private static boolean showScreenSize = false;
    private static boolean showMemory = false;
    private static boolean showFrame = true;
    /**
     * skipIntro and worldUpdatesEnabled are public for other classes to read, and both start
     * enabled.
     */
    public static boolean skipIntro = true;
    public static boolean worldUpdatesEnabled = true;
    private static boolean showGrid = false;
    private static boolean showBounds = true;
    private static boolean godMode = false;
    private static boolean unlockAll = false;
    private static boolean slowMotion = false;
    private static boolean showHitboxes = true;
    private static boolean aiEnabled = true;

    // digits build a three-digit code, '#' applies it, '*' clears it
    public static void handleCheatCode(int keyCode) {
        switch (keyCode) {
            // '#' (code 35) applies the held code without clearing it, so pressing '#' again
            // repeats the action and flips a toggled flag back. Unknown codes do nothing.
            case 35: {
                switch (cheatCode) {
                    case 555: {
                        unlockAll = !unlockAll;
                        break;
                    }
                    case 303: {
                        GameProgress.collectItem(GameProgress.stageIndex, 3);
                        break;
                    }
                    case 400: {
                        AchievementsScreen.unlock(4);
                        break;
                    }
                    case 123: {
                        JumpingHillMenu.defaultLevel = 1;
                        break;
                    }
                    case 222: {
                        slowMotion = !slowMotion;
                        break;
                    }
                    case 302: {
                        GameProgress.collectItem(GameProgress.stageIndex, 2);
                        break;
                    }
                    case 301: {
                        GameProgress.collectItem(GameProgress.stageIndex, 1);
                        break;
                    }
                    case 300: {
                        GameProgress.setBonusTime(5000);
                        break;
                    }
                    case 102: {
                        worldUpdatesEnabled = !worldUpdatesEnabled;
                        break;
                    }
                    case 103: {
                        showGrid = !showGrid;
                        break;
                    }
                    case 104: {
                        showBounds = !showBounds;
                        break;
                    }
                    case 100: {
                        showFrame = !showFrame;
                        break;
                    }
                    case 101: {
                        skipIntro = !skipIntro;
                        break;
                    }
                    case 777: {
                        showMemory = !showMemory;
                        break;
                    }
                    case 111: {
                        showHitboxes = !showHitboxes;
                        break;
                    }
                    case 888: {
                        HighScores.unlockAll();
                        break;
                    }
                    case 765: {
                        aiEnabled = !aiEnabled;
                        break;
                    }
                    case 666: {
                        godMode = !godMode;
                        break;
                    }
                    case 999: {
                        showScreenSize = !showScreenSize;
                        break;
                    }
                }
                break;
            }
            // '*' (code 42) discards any partly typed code.
            case 42: {
                cheatCode = 0;
                digitCount = 0;
                break;
            }
            case 48: 
            case 49: 
            case 50: 
            case 51: 
            case 52: 
            case 53: 
            case 54: 
            case 55: 
            case 56: 
            case 57: {
                // ASCII codes 48 to 57 are the digits 0 to 9.
                int digit = keyCode - 48;
                // A fourth digit starts a new code: typing 1, 0, 2 gives 102, and a following 7
                // discards it and begins 700.
                if (digitCount == 3) {
                    cheatCode = 0;
                    digitCount = 0;
                }
                // The first digit fills the hundreds, the second the tens and the third the units.
                if (digitCount == 0) {
                    cheatCode += digit * 100;
                }
                if (digitCount == 1) {
                    cheatCode += digit * 10;
                }
                if (digitCount == 2) {
                    cheatCode += digit;
                }
                ++digitCount;
            }
        }
    }

    public static void drawDebugOverlay() {
        if (showScreenSize) {
            dormerix.graphics.GraphicsBuffer.setColor(0xFF7070);
            dormerix.graphics.GraphicsBuffer.drawString("W: " + Application.screenWidth, 0, 110, 0);
            dormerix.graphics.GraphicsBuffer.drawString("H: " + Application.screenHeight, 0, 125, 0);
        }
        if (showMemory) {
            // Memory is in kilobytes; the used bar spans the used fraction of total memory times
            // the screen width, so 256 KB free of 1024 KB on a 240-pixel-wide screen fills 180
            // pixels.
            long freeMem = Runtime.getRuntime().freeMemory() / 1024L;
            long totalMem = Runtime.getRuntime().totalMemory() / 1024L;
            int usedWidth = (int)((1.0f - (float)freeMem / totalMem) * Application.screenWidth);
            dormerix.graphics.GraphicsBuffer.setColor(0x40F040);
            // The full-width bar is drawn first, then the used part is drawn over it.
            dormerix.graphics.GraphicsBuffer.fillRect(0, 0, Application.screenWidth, 8);
            dormerix.graphics.GraphicsBuffer.setColor(0xFF4040);
            dormerix.graphics.GraphicsBuffer.fillRect(0, 0, usedWidth, 8);
            dormerix.graphics.GraphicsBuffer.drawString("totalMem: " + totalMem, 0, 16, 0);
        }
    }
}
