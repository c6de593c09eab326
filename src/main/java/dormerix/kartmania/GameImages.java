/*
 * Loads image resources into public static fields that screens read directly. loadGameImages fills
 * the in-game, achievement and touch images inside one try and reports failure as false.
 * loadMenuImages fills the buttons, scroll icons and menu backdrop. Image fields and array slots
 * start null, so a screen should be built only after the loader for its images has run. For
 * example, AchievementsScreen reads the achievement, gradient and scroll images, and the dialogs
 * read the ok, cancel and back buttons.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;

public final class GameImages
{
    public static Viewport yellowDot = null;
    public static Viewport greenDot = null;
    /**
     * loadGameImages fills slot i from the file numbered i + 1, so slot 0 holds wind_1.png.
     */
    public static Viewport[] windIcons = new Viewport[8];
    public static Viewport bottomBelt = null;
    public static Viewport bottomBeltSmall = null;
    public static Viewport topBelt = null;
    public static Viewport timeBelt = null;
    /**
     * Slot 0 is the completed icon and slot 1 the not-completed one. This matches
     * AchievementsScreen picking 0 when a row is unlocked and 1 when it is locked.
     */
    public static Viewport[] achievementIcons = new Viewport[2];
    public static Viewport achievementBackground;
    public static Viewport raceGradient = null;
    public static Viewport line = null;
    public static Viewport footerImage = null;
    public static Viewport menuBackground = null;
    public static Viewport backButton = null;
    public static Viewport okButton = null;
    public static Viewport cancelButton = null;
    public static Viewport pauseButton = null;
    public static Viewport backButtonSelected = null;
    public static Viewport okButtonSelected = null;
    public static Viewport cancelButtonSelected = null;
    /**
     * Slots 0, 1 and 2 hold gold, silver and bronze, in that order.
     */
    public static Viewport[] medalIcons = new Viewport[3];
    /**
     * Slot i holds menuSmall_(i + 1).png.
     */
    public static Viewport[] smallMedalIcons = new Viewport[3];
    /**
     * Slot 0 is the left arrow and slot 1 the right arrow.
     */
    public static Viewport[] menuScrollArrows = new Viewport[2];
    public static Viewport header = null;
    public static Viewport redSquare = null;
    public static Viewport whiteSquare = null;
    public static Viewport selectIcon = null;
    public static Viewport kartStatsIcon = null;
    public static Viewport statBarGrey = null;
    public static Viewport statBarUpgrade = null;
    public static Viewport statBar = null;
    public static Viewport scrollLeft = null;
    public static Viewport scrollRight = null;
    public static Viewport scrollLeftWhite = null;
    public static Viewport scrollRightWhite = null;
    public static Viewport upTouch = null;
    public static Viewport downTouch = null;
    public static Viewport leftTouch = null;
    public static Viewport rightTouch = null;
    public static Viewport takeOffTouch = null;
    public static Viewport landTouch = null;
    public static Viewport keyboard = null;
    public static Viewport keyboardA = null;
    public static Viewport keyboardHighlight = null;
    public static Viewport selectHighlight = null;
    public static Viewport scrollUpIcon = null;
    public static Viewport scrollUpIconWhite = null;
    public static Viewport scrollDownIcon = null;
    public static Viewport scrollDownIconWhite = null;
    private static Viewport touchLeftImages[] = new Viewport[2];
    private static Viewport touchRightImages[] = new Viewport[2];
    private static Viewport touchBrakeImages[] = new Viewport[2];
    private static Viewport touchKersImages[] = new Viewport[2];
    /**
     * loadGameImages replaces this nine-slot array with the array that splitFrames returns.
     */
    public static Viewport windowBackgroundTiles[] = new Viewport[9];
    
    static
    {
        int colors[] = {
            
           8433758,
           8433758,
           0,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
           8433758,
        };
        
        boolean mask[] =
        {                   
                                true,
                                true,
                                false,
                                false,
                                true,
                                true,
                                true,
                                true,
                                true,
                                
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
                                true,
        }; 
    }
    
    /**
     * Two steering pairs, each an icon and its axe image, all set by loadGameImages.
     */
    public static Viewport steeringIcon = null, steeringAxeIcon = null, steeringIcon2 = null, steeringAxeIcon2 = null;
    
    /**
     * The first exception from any load ends the method with false. Fields assigned before the
     * failure keep their new images, and the ones after it keep their earlier values. It returns
     * true only after every load has completed.
     */
    public static boolean loadGameImages()
    {
        try
        {
        	// The window background is loaded as one sheet and cut by splitFrames with the
        	// arguments 9 and 1.
        	Viewport tmp = ImageLoader.load("/windowBackground.png");
        	windowBackgroundTiles = GraphicsBuffer.splitFrames(tmp, 9, 1);
        	
        	ImageLoader.load("/scrollUp.png");
            ImageLoader.load("/scrollDown.png");
            upTouch = ImageLoader.load("/upTS.png");
            downTouch = ImageLoader.load("/downTS.png");
            leftTouch = ImageLoader.load("/leftTS.png");
            rightTouch = ImageLoader.load("/rightTS.png");
            takeOffTouch = ImageLoader.load("/takeOffTS.png");
            landTouch = ImageLoader.load("/landTS.png");
            scrollLeft = ImageLoader.load("/scroll_left.png");
            scrollRight = ImageLoader.load("/scroll_right.png");
            scrollLeftWhite = ImageLoader.load("/scroll_leftW.png");
            scrollRightWhite = ImageLoader.load("/scroll_rightW.png");
            
            // Files are numbered from 1, hence i + 1.
            for ( int i = 0; i < 8; i++ )
            {
                windIcons[i] = ImageLoader.load("/wind_" + ( i + 1 ) + ".png");
            }
                                       
            bottomBelt = ImageLoader.load("/bottom_belt.png");
            bottomBeltSmall = ImageLoader.load("/bottom_belt_small.png");
            topBelt = ImageLoader.load("/top_belt.png");
            timeBelt = ImageLoader.load("/time_belt.png");
            line = ImageLoader.load("/line.png");
            
            // This order is what medalIcons index 0 to 2 means to any reader.
            medalIcons[0] = ImageLoader.load("/gold_medal.png");
            medalIcons[1] = ImageLoader.load("/silver_medal.png");
            medalIcons[2] = ImageLoader.load("/bronze_medal.png");
            selectIcon = ImageLoader.load("/select.png");
            
            redSquare = ImageLoader.load("/menu_redSquare.png");
            whiteSquare = ImageLoader.load("/menu_whiteSquare.png");
            
            menuScrollArrows[0] = ImageLoader.load("/menu_scroll_left.png");
            menuScrollArrows[1] = ImageLoader.load("/menu_scroll_right.png");
            
            kartStatsIcon = ImageLoader.load("/kart_stats_ico.png");
            statBarGrey = ImageLoader.load("/selKart_statBarGrey.png");
            statBarUpgrade = ImageLoader.load("/selKart_statBar_upgrade.png");
            statBar = ImageLoader.load("/selKart_statBar.png");
            
            for ( int i = 0; i < 3; i++ )
            {
                smallMedalIcons[i] = ImageLoader.load("/menuSmall_" + ( i + 1 ) + ".png");
            }
            
            steeringIcon = ImageLoader.load("/stearing_icon.png");
            steeringAxeIcon = ImageLoader.load("/stearing_icon_axe.png");
        
            steeringIcon2 = ImageLoader.load("/stearing_icon2.png");
            steeringAxeIcon2 = ImageLoader.load("/stearing_icon_axe2.png");
            
            achievementIcons[0] = ImageLoader.load("/achiv_completed.png");
            achievementIcons[1] = ImageLoader.load("/achiv_not_completed.png");
            achievementBackground = ImageLoader.load("/achievement_bg.png");
            raceGradient = ImageLoader.load("/race_gradient.png");
            
            ImageLoader.load("/loadingBarFill.png");
            
            keyboard = ImageLoader.load("/keyboard.png");
            keyboardA = ImageLoader.load("/keyboard_a.png");

            ImageLoader.load("/scrollDownW.png");
            ImageLoader.load("/scrollUpW.png"); 
            
            yellowDot = ImageLoader.load("/yellow_dot.png");
            greenDot = ImageLoader.load("/green_dot.png");
            
            touchLeftImages[0] = ImageLoader.load("/Touch_left.png"); 
            touchLeftImages[1] = ImageLoader.load("/Touch_left.png");
            touchRightImages[0] = ImageLoader.load("/Touch_right.png"); 
            touchRightImages[1] = ImageLoader.load("/Touch_right.png");
            touchBrakeImages[0] = ImageLoader.load("/Touch_Brake.png");
            touchBrakeImages[1] = ImageLoader.load("/Touch_Brake.png");
            
            // The KERS pair loads two different files, while the left, right and brake pairs load
            // one file into both slots.
            touchKersImages[0] = ImageLoader.load("/Touch_KERS_G.png");
            touchKersImages[1] = ImageLoader.load("/Touch_KERS.png");
            
            return true;
            
        }
        catch ( Exception e )
        {
            return false;
        }
    }
    
    /**
     * Unlike loadGameImages, this has no try and returns true whenever it completes. With no
     * throws clause, ImageLoader.load can fail here only with an unchecked exception, and that
     * exception reaches the caller instead of becoming false.
     */
    public static boolean loadMenuImages()
    {
              
        // Dialog constructors read these buttons: AbortGameScreen uses ok and cancel, while
        // TrialVersionScreen and AchievementsScreen use back. This method must therefore run
        // before those screens are built.
        backButton = ImageLoader.load("/sb_back.png");
        backButtonSelected = ImageLoader.load("/sb_back_s.png");
        okButton = ImageLoader.load("/sb_ok.png");
        okButtonSelected = ImageLoader.load("/sb_ok_s.png");
        cancelButton = ImageLoader.load("/sb_cancel.png");
        cancelButtonSelected = ImageLoader.load("/sb_cancel_s.png");
        pauseButton = ImageLoader.load("/sb_pause.png");
        ImageLoader.load("/sb_pause_s.png");
                
        // Same path as selectIcon in loadGameImages. Each field is filled by its own load call.
        selectHighlight = ImageLoader.load("/select.png");
        
        scrollUpIcon = ImageLoader.load("/scrollUp.png");
        scrollUpIconWhite = ImageLoader.load("/scrollUpW.png");
        scrollDownIcon = ImageLoader.load("/scrollDown.png");
        scrollDownIconWhite = ImageLoader.load("/scrollDownW.png");

        menuBackground = ImageLoader.load("/menu_background.png");

        footerImage = ImageLoader.load("/footerImage.png");
        header = ImageLoader.load("/header.png");

        return true;
    }
}
