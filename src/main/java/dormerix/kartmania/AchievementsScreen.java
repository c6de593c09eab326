/*
 * Holds achievement progress in static state that every instance shares: nine unlock flags, a 19
 * by 3 table of counters, and two parallel queues of localized strings for newly unlocked
 * achievements. unlock marks a row and queues its text, and showPendingAchievement later shows the
 * oldest queued entry. saveState and loadState persist the flags, the table and three counters in
 * one fixed order. An instance is a paging screen over the nine achievements, where the arrows and
 * left/right keys step a static index with wraparound and rebuild the page through refreshPage.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import dormerix.engine.TextUtil;
import dormerix.ui.ImageButton;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import dormerix.ui.Control;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;

public final class AchievementsScreen extends GameScreen
{
    /**
     * Long descriptions, index-aligned with achievementHeaderKeys and achievementUnlocked.
     * refreshPage wraps the selected one as body text, and unlock queues it as a pending title.
     */
    private static final String achievementTitleKeys[] =
        new String[]{
        "ACHIEVEMENTS_FULL_BEAT_ALL_HILL_RECORDS", "ACHIEVEMENTS_FULL_BEAT_FIRST_HILL_RECORD", "ACHIEVEMENTS_FULL_FIRST_BRONZE_MEDAL", "ACHIEVEMENTS_FULL_FIRST_SILVER_MEDAL", "ACHIEVEMENTS_FULL_FIRST_GOLD_MEDAL", "ACHIEVEMENTS_FULL_BRONZE_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_FULL_SILVER_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_FULL_GOLD_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_FULL_REAL_CHAMPION"
    };
    private static final String achievementHeaderKeys[] =
        new String[]{
        "ACHIEVEMENTS_HEADER_BEAT_ALL_HILL_RECORDS", "ACHIEVEMENTS_HEADER_BEAT_FIRST_HILL_RECORD", "ACHIEVEMENTS_HEADER_FIRST_BRONZE_MEDAL", "ACHIEVEMENTS_HEADER_FIRST_SILVER_MEDAL", "ACHIEVEMENTS_HEADER_FIRST_GOLD_MEDAL", "ACHIEVEMENTS_HEADER_BRONZE_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_HEADER_SILVER_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_HEADER_GOLD_IN_CHAMPIONSHIPS", "ACHIEVEMENTS_HEADER_REAL_CHAMPION"
    };
    /**
     * Read only by unlock. Every entry is true, so each row needs championship game type 3 to
     * unlock.
     */
    private static boolean achievementDefaults[] = new boolean[]{true, true, true, true, true, true, true, true, true};
    private static boolean achievementUnlocked[] = new boolean[9];
    /**
     * One row per level (0 to 18) and one counter per reason (0 to 2). unlockFinalAchievement
     * checks column 0 of every row.
     */
    private static int recordTable[][] = new int[19][3];
    public static int unlockedCount = 0;
    /**
     * Static, so the last page viewed is kept when a new AchievementsScreen is built, and reset
     * leaves it unchanged.
     */
    private static int selectedIndex = 0;
    private Viewport currentHeaderIcon;
    private Vector currentLines;
    /**
     * pendingTitles and pendingMessages are filled and drained together, so the same index in both
     * belongs to one achievement.
     */
    private static Vector pendingTitles = new Vector();
    private static Vector pendingMessages = new Vector();
    private static int statCounter = 0;
    private static int statTotal = 0;

    /**
     * Shows at most one queued achievement per call, oldest first, and then removes that pair. It
     * returns false when the queue is empty.
     */
    public static boolean showPendingAchievement(boolean recordParam, ScreenManager activeScreen)
    {
        if(pendingTitles.size() > 0)
        {
            ScreenManager.setScreen(new AchievementScreen(false, activeScreen, (String)pendingTitles.elementAt(0), (String)pendingMessages.elementAt(0)));
            pendingTitles.removeElementAt(0);
            pendingMessages.removeElementAt(0);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * There is no bounds check: level must be 0 to 18 and reason 0 to 2, or the array access
     * throws.
     */
    public static int getRecord(int level, int reason)
    {
        return recordTable[level][reason];
    }

    /**
     * A reason outside 0 to 2 is ignored silently, while level is not checked and must be 0 to 18.
     */
    public static void incrementRecord(int level, int reason)
    {
        if(reason < 0 || reason > 2)
        {
            return;
        } else
        {
            (recordTable[level][reason])++;
            return;
        }
    }

    /**
     * Stops at the first row whose column 0 is still zero, so achievement 8 is requested only when
     * all 19 rows are non-zero, for example not when eighteen rows hold 1 and one holds 0. unlock
     * still applies its own conditions.
     */
    public static void unlockFinalAchievement()
    {
        boolean unlocked = true;
        for(int y = 0; y < 19; y++)
        {
            if(recordTable[y][0] != 0)
                continue;
            unlocked = false;
            break;
        }

        if(unlocked == true)
            unlock(8);
    }

    public AchievementsScreen()
    {
        setButtons(null, null, GameImages.backButton, GameImages.backButtonSelected);
        setTitle(new MenuTitle( Application.texts.getString( OptionsScreen.currentLanguage, "WORLD_CUP_ACHIEVEMENTS" ) ));
        // Must run before the first drawContent, which reads currentLines and currentHeaderIcon.
        refreshPage();
        // The arrows flank a span three backgrounds wide. With a 240-pixel screen and a 40-pixel
        // background, the right arrow starts at x 180 and the left arrow ends at x 60.
        int posY = Application.screenHeight / 6 + 2 * GameImages.raceGradient.getHeight();
        int x = Application.screenWidth / 2 - (3 * GameImages.achievementBackground.getWidth()) / 2 - GameImages.scrollRightWhite.getWidth();
        int xa = Application.screenWidth / 2 + (3 * GameImages.achievementBackground.getWidth()) / 2;
        ImageButton scrollRight = new ImageButton(xa, posY, GameImages.scrollRight, GameImages.scrollRightWhite, 101);
        scrollRight.setListener(this);
        scrollRight.setDirection(1.0F);
        addControl(scrollRight);
        ImageButton scrollLeft = new ImageButton(x, posY, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100);
        scrollLeft.setListener(this);
        scrollLeft.setDirection(-1.0F);
        addControl(scrollLeft);
    }

    public static boolean isUnlocked(int row)
    {
        return achievementUnlocked[row];
    }

    /**
     * Does nothing unless TutorialProgress.selectedTrack is 0 and the row is still locked, and a
     * row whose default flag is set also needs ChampionshipMenu.gameType 3. This means repeat
     * calls never queue an achievement twice. The strings are resolved in the language current at
     * unlock time.
     */
    public static void unlock(int row)
    {
        if(TutorialProgress.selectedTrack != 0 || achievementUnlocked[row] || ChampionshipMenu.gameType != 3 && achievementDefaults[row] && ChampionshipMenu.gameType != 3)
            return;
        achievementUnlocked[row] = true;
        pendingTitles.addElement(Application.texts.getString( OptionsScreen.currentLanguage, achievementTitleKeys[row] ));
        pendingMessages.addElement(Application.texts.getString( OptionsScreen.currentLanguage, achievementHeaderKeys[row] ));
    }

    /**
     * Only the flags, the record table and unlockedCount are cleared. The pending queues,
     * selectedIndex, statCounter and statTotal keep their values.
     */
    public static void reset()
    {
        achievementUnlocked = new boolean[9];
        recordTable = new int[19][3];
        unlockedCount = 0;
    }

    /**
     * Lays out from screenHeight / 6 downward: the header band with the short heading, then the
     * background and icon three band heights lower, the wrapped description below the background,
     * and the lock state 33 pixels above the bottom edge.
     */
    public final void drawContent()
    {
        int posY = Application.screenHeight / 6;
        GraphicsBuffer.drawImage(GameImages.raceGradient, 0, posY, 20);
        TextUtil.drawText(Application.texts.getString( OptionsScreen.currentLanguage, achievementHeaderKeys[selectedIndex] ), 0, posY + GameImages.raceGradient.getHeight() / 2, 6, 0);
        int iconY = posY + 3 * GameImages.raceGradient.getHeight();
        GraphicsBuffer.drawImage(GameImages.achievementBackground, Application.screenWidth / 2, iconY, 3);
        GraphicsBuffer.drawImage(currentHeaderIcon, Application.screenWidth / 2, iconY, 3);
        int textY = iconY + GameImages.achievementBackground.getHeight();
        int lineHeight = Application.largeFont.getHeight();
        GraphicsBuffer.setClip(0, 0, Application.screenWidth, Application.screenHeight);
        for(int i = 0; i < currentLines.size(); i++)
            TextUtil.drawText((String)currentLines.elementAt(i), Application.screenWidth / 2, textY + i * lineHeight, 17, 2);

        int achievementStateY = Application.screenHeight - 33;
        TextUtil.drawText(Application.texts.getString( OptionsScreen.currentLanguage, !achievementUnlocked[selectedIndex] ? "ID_ACHIEVEMENT_LOCKED" : "ID_ACHIEVEMENT_UNLOCKED" ), Application.screenWidth / 2, achievementStateY, 3, 0);
    }

    public final boolean onBack()
    {
        ScreenManager.setScreen(new WorldCupMenu());
        return true;
    }

    /**
     * Presses the arrow control instead of paging at once, so paging happens on release through
     * onButtonEvent. It returns false if no control with id 100 exists.
     */
    public final boolean onLeftKey()
    {
        Control myButton = findControl(100);
        if(myButton != null)
        {
            myButton.setPressed(true);
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean onRightKey()
    {
        Control myButton = findControl(101);
        if(myButton != null)
        {
            myButton.setPressed(true);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The base class gets the event first. This screen then acts only on release (state false).
     */
    public final boolean onButtonEvent(int index, boolean state)
    {
        if(super.onButtonEvent(index, state))
        {
            return true;
        }
        if(!state)
        {
            clearPressed();
            // Button 100 is the left arrow and calls showPrevious, and button 101 calls showNext.
            if(index == 100)
            {
                showPrevious();
                return true;
            }
            if(index == 101)
            {
                showNext();
                return true;
            }
        }
        return false;
    }

    /**
     * Paging back from page 0 wraps to page 8, and showNext wraps from 8 to 0.
     */
    public final boolean showPrevious()
    {
        selectedIndex--;
        if(selectedIndex < 0)
            selectedIndex = 8;
        refreshPage();
        return true;
    }

    public final boolean showNext()
    {
        selectedIndex++;
        if(selectedIndex >= 9)
            selectedIndex = 0;
        refreshPage();
        return true;
    }

    public final boolean onFire()
    {
        return onSelect();
    }

    /**
     * Wraps the selected description on "+" to the screen width, and picks icon 0 when unlocked or
     * icon 1 when locked. Any exception is swallowed, leaving the previous lines and icon in
     * place.
     */
    private void refreshPage()
    {
        try
        {   
            currentLines = TextUtil.wrapText(Application.texts.getString( OptionsScreen.currentLanguage, achievementTitleKeys[selectedIndex] ), "+", Application.screenWidth, 2);
            currentLines.size();
            currentHeaderIcon = GameImages.achievementIcons[(achievementUnlocked[selectedIndex] ? 0 : 1)];
            return;
        }
        catch(Exception e)
        {
        }
    }

    /**
     * Reads in saveState's order: 9 booleans, 57 ints row by row, then unlockedCount, statCounter
     * and statTotal, which is 249 bytes. The pending queues are not restored.
     */
    public static void loadState(DataInputStream f)
        throws IOException
    {
        for(int i = 0; i < 9; i++)
            achievementUnlocked[i] = f.readBoolean();

        for(int y = 0; y < 19; y++)
        {
            for(int x = 0; x < 3; x++)
                recordTable[y][x] = f.readInt();

        }
        unlockedCount = f.readInt();
        statCounter = f.readInt();
        statTotal = f.readInt();
    }

    /**
     * Any change to this layout must be mirrored in loadState, or saved data will be read out of
     * step.
     */
    public static void saveState(DataOutputStream f)
        throws IOException
    {
        for(int i = 0; i < 9; i++)
            f.writeBoolean(achievementUnlocked[i]);

        for(int y = 0; y < 19; y++)
        {
            for(int x = 0; x < 3; x++)
                f.writeInt(recordTable[y][x]);

        }
        f.writeInt(unlockedCount);
        f.writeInt(statCounter);
        f.writeInt(statTotal);
    }
}
