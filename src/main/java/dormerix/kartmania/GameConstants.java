/*
 * Static holder for font paths, text layout values and the dialog panel geometry, all assigned in
 * the static initializer. The primary and secondary font pairs name the same files. The fields are
 * public and non-final, so they can be changed at runtime.
 */
package dormerix.kartmania;

public final class GameConstants
{
    public static String fontPath;
    public static String fontTexturePath;
    public static int fontSizeA;
    public static String secondaryFontPath;
    public static String secondaryFontTexturePath;
    public static int fontSizeB;
    public static int offsetA;
    public static int offsetB;
    public static int offsetC;
    public static int offsetD;
    public static int spacingY;
    public static int offsetY;
    public static int maxHeight;
    public static int borderWidth;
    public static int panelX;
    public static int panelY;
    public static int panelHeight;

    
    static 
    { 
    	fontPath = "/snowboard_font.fte"; 
    	fontTexturePath = "/snowboard_small.png"; 
    	fontSizeA = 0; 
    	secondaryFontPath = "/snowboard_font.fte";
    	secondaryFontTexturePath = "/snowboard_small.png";
    	fontSizeB = 0;
    	offsetA = 0;
    	offsetB = 0;
    	offsetC = 0;
    	offsetD = 0;

        spacingY = 6;
        offsetY = -2;
        maxHeight = 200;
        borderWidth = 2;

        // Dialogs start panelX from the left and span screenWidth - 2 * panelX, which centres
        // them.
        panelX = 5;
        panelY = 40;
        panelHeight = 145;
    }
}
