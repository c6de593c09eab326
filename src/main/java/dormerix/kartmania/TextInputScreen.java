/*
 * On-screen keyboard for typing a short name, used either by touching the button grid or by moving
 * a selection with direction keys and pressing fire. The constructor lays out 28 buttons with ids
 * 1000 to 1027 in a 4-by-7 grid that mirrors keyTable. An id therefore decodes to row and column
 * by division and remainder by 7. Both paths append the chosen letter, or delete one character
 * with the last key, except that the very first key handled on the screen clears the preset name
 * instead.
 */
package dormerix.kartmania;

public class TextInputScreen extends GameScreen {

    /**
     * Upper bound on name length enforced by appendChar; deleting is not affected.
     */
    private int maxNameLength = 7;
    protected String name;
    private int column = 0;
    private int row = 0;
    /**
     * True until the first key is handled; while it is set, the delete key empties the whole name.
     */
    private boolean firstKey = true;
    /**
     * Time of the last accepted touch key, taken from Application.now(), used to ignore touches
     * less than 400 apart.
     */
    private long lastKeyTime = 0L;
    /**
     * keyTable is static and converted with mapText only on the first construction; this flag
     * stops later screens from mapping already mapped text again.
     */
    private static boolean keyTableReady = false;
    private static String[][] keyTable = {
        {"A", "B", "C", "D", "E", "F", "G"},
        {"H", "I", "J", "K", "L", "M", "N"},
        {"O", "P", "Q", "R", "S", "T", "U"},
        {"V", "W", "X", "Y", "Z", " ", "#"}
    };

    public TextInputScreen(String playerName) {
        name = playerName;
        if (!keyTableReady) {
            keyTableReady = true;
            for (int r = 0; r < 4; r++) {
                for (int c = 0; c < 7; c++) {
                    keyTable[r][c] = Application.smallFont.mapText(keyTable[r][c]);
                }
            }
        }

        // Keys are 42 pixels apart across a 300-pixel band centred on the screen, and rows are one
        // and a half key heights apart; the grid starts five row heights plus 45 pixels above the
        // bottom.
        int startX = Application.screenWidth / 2 - 150;
        int rowHeight = 3 * GameImages.keyboard.getHeight() / 2;
        int startY = Application.screenHeight - 45 - rowHeight * 5;

        int keyIndex = 1000;
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 7; c++) {
                int cellX = startX + c * 42 + GameImages.keyboard.getWidth() / 2;
                dormerix.ui.Button key = new dormerix.ui.Button(cellX, startY + r * rowHeight,
                        GameImages.keyboard, GameImages.keyboardA, GameImages.keyboard, keyIndex);
                key.setText(keyTable[r][c]);
                addControl(key);
                ++keyIndex;
            }
        }
        column = 0;
        row = 0;
        clearSelection();
        // The selection starts on id 1000, at row 0 and column 0.
        dormerix.ui.Control btn = findControl(1000 + row * 7 + column);
        if (btn != null) {
            btn.setSelected(true);
        }
    }

    public final void resetAnimation() {
        scrollOffset = 0;
        scrollTarget = scrollStart;
    }

    public final void drawContent() {
        // blinking cursor after the typed name
        int cursorVisible = (int) elapsedTime % 2;
        String cursorText = cursorVisible == 0 ? " " : "_";
        String displayText = name + Application.smallFont.mapText(cursorText);
        int keyboardHeight = GameImages.keyboard.getHeight();
        int textY = Application.screenHeight - 45 - keyboardHeight;
        dormerix.engine.TextUtil.drawText(displayText, Application.screenWidth >> 1, textY, 33, 0);
    }

    private void appendChar(String ch) {
        if (name.length() < maxNameLength) {
            name = name + ch;
        }
    }

    public final boolean onButtonEvent(int id, boolean held) {
        if (super.onButtonEvent(id, held)) {
            if (id >= 1000) {
                // Touches within 400 of the last accepted key are dropped and reported as not
                // handled.
                if (Application.now() - lastKeyTime < 400L) {
                    return false;
                }
                // For example, id 1027 gives index 27, column 6 and row 3, which is the delete
                // key.
                int keyIdx = id - 1000;
                column = keyIdx % 7;
                row = keyIdx / 7;
                // the last key deletes; the first press clears the preset name
                if (column == 6 && row == 3) {
                    if (firstKey) {
                        name = "";
                    } else if (name.length() > 0) {
                        name = name.substring(0, name.length() - 1);
                    }
                    lastKeyTime = Application.now();
                } else {
                    appendChar(keyTable[row][column]);
                    lastKeyTime = Application.now();
                }
                // The touched key becomes the selected one, so key navigation continues from it.
                clearSelection();
                dormerix.ui.Control btn = findControl(id);
                if (btn != null) {
                    btn.setSelected(true);
                }
                firstKey = false;
            }
            return true;
        }
        return false;
    }

    public final boolean onLeftKey() {
        // Left and right wrap within the 7 columns and up and down within the 4 rows; each move
        // then selects the control with id 1000 + row * 7 + column.
        column--;
        if (column < 0) {
            column = 6;
        }
        clearSelection();
        dormerix.ui.Control btn = findControl(1000 + row * 7 + column);
        if (btn != null) {
            btn.setSelected(true);
        }
        return true;
    }

    public final boolean onRightKey() {
        column++;
        if (column > 6) {
            column = 0;
        }
        clearSelection();
        dormerix.ui.Control btn = findControl(1000 + row * 7 + column);
        if (btn != null) {
            btn.setSelected(true);
        }
        return true;
    }

    public final boolean onUp() {
        row--;
        if (row < 0) {
            row = 3;
        }
        clearSelection();
        dormerix.ui.Control btn = findControl(1000 + row * 7 + column);
        if (btn != null) {
            btn.setSelected(true);
        }
        return true;
    }

    public final boolean onDown() {
        row++;
        if (row > 3) {
            row = 0;
        }
        clearSelection();
        dormerix.ui.Control btn = findControl(1000 + row * 7 + column);
        if (btn != null) {
            btn.setSelected(true);
        }
        return true;
    }

    public final boolean isScrollable() {
        return false;
    }

    public final boolean onFire() {
        // Fire acts on the selected cell as a touch on it would, but without the 400 delay check.
        if (column == 6 && row == 3) {
            if (firstKey) {
                name = "";
            } else if (name.length() > 0) {
                name = name.substring(0, name.length() - 1);
            }
        } else {
            appendChar(keyTable[row][column]);
        }
        firstKey = false;
        return true;
    }
}
