/*
 * Builds and runs the career hub screen shown between races. The constructor resolves localized
 * strings for the current stage from GameProgress.stageIndex, loads that stage's flag and the hill
 * picture, and adds two arrow buttons. drawContent() paints the header, the hill, the info lines
 * and a three-entry menu whose label comes from selectedIndex. Releasing an arrow reaches
 * onButtonEvent, which steps selectedIndex with wraparound. onSelect either ends a completed
 * career with the trophy screen or opens the race, tuning or standings screen for the chosen
 * entry.
 */
package dormerix.kartmania;

public final class CareerScreen extends GameScreen {

    /**
     * Number of entries the arrows cycle through and the number of page dots drawn; it equals the
     * three keys in menuLabelKeys.
     */
    private static int raceCount = 3;
    /**
     * Kept in 0..raceCount-1 by moveLeft and moveRight; in onSelect, 0 starts the next race, 1
     * opens tuning and 2 opens the standings.
     */
    private int selectedIndex = 0;
    private String[] menuLabelKeys = {"ID_CAREER_NEXT_RACE", "ID_CAREER_GARAGE", "ID_CAREER_RANKING"};

    private dormerix.graphics.Viewport flagImage;
    private dormerix.graphics.Viewport hillImage;
    private String rankText;
    private String standingText;
    /**
     * Flag path per stage, indexed by GameProgress.stageIndex; its 19 entries match the stageIndex
     * of 19 at which ChampionshipResultsScreen ends the career, and repeated paths let stages
     * share a flag.
     */
    private static String[] flagPaths = {
        "/finland.png", "/norway.png", "/czech.png", "/switzerland.png",
        "/germany.png", "/germany.png", "/austria.png", "/austria.png",
        "/austria.png", "/poland.png", "/japan.png", "/italy.png",
        "/germany.png", "/germany.png", "/germany.png", "/finland.png",
        "/norway.png", "/norway.png", "/slovenia.png"
    };
    /**
     * Each of these is set once in the constructor to a localized label followed by a value
     * converted with smallFont.mapText.
     */
    private String sizeText;
    private String bestResultsText;
    private String holderText;

    public final void resetAnimation() {
    }

    /**
     * Everything shown is fixed by GameProgress.stageIndex when the screen is constructed, so a
     * new CareerScreen must be created after the stage changes, as ChampionshipResultsScreen does.
     */
    public CareerScreen() {
        setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
        setTitle(new dormerix.ui.MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CAREER_SCREEN_HEADER")));

        sizeText = Application.texts.getString(OptionsScreen.currentLanguage, "JUMPING_HILL_SIZE");
        bestResultsText = Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HILL");
        holderText = Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HOLDER");

        // hillSizeLabels, trackNames and flagPaths are all indexed by stageIndex, so it must be
        // within each array's length here.
        sizeText = sizeText + Application.smallFont.mapText(JumpingHillMenu.hillSizeLabels[GameProgress.stageIndex]);
        // No best result is known here, so the result slot shows a dash and the holder slot shows
        // HighScores' empty string.
        bestResultsText = bestResultsText + Application.smallFont.mapText("-");
        holderText = holderText + Application.smallFont.mapText(HighScores.getEmptyString());

        // A failed image load is swallowed and leaves the image field null, which drawContent() later
        // passes straight to drawImage.
        try {
            flagImage = dormerix.graphics.ImageLoader.load(flagPaths[GameProgress.stageIndex], false);
            hillImage = dormerix.graphics.ImageLoader.load("/hill_picture.png", true);
        } catch (Exception e) {
        }

        // the standing line is built with a fixed place and then replaced below
        String rank = 1 + ". ";
        standingText = Application.texts.getString(OptionsScreen.currentLanguage, "ID_SEASON_STANDING")
                + Application.smallFont.mapText(" " + rank + " ")
                + Application.texts.getString(OptionsScreen.currentLanguage, "ID_CAREER_POINTS")
                + Application.smallFont.mapText(" " + GameProgress.score);
        String infoLabel = Application.texts.getString(OptionsScreen.currentLanguage, "ID_CAREER_RACE")
                + Application.smallFont.mapText(" " + (GameProgress.stageIndex + 1) + " / 12");
        // The header title is the localized name of the current stage's track, looked up through
        // its key in trackNames.
        rankText = Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[GameProgress.stageIndex]);
        // The final standing text is the one-based order value over the number of track names;
        // with an order value of 4 and 12 track names it reads 5/12.
        standingText = Application.smallFont.mapText((1 + GameProgress.getOrderValue()) + "/" + HighScores.trackNames.length);

        // The layout stacks upward from the footer: dots above the footer, the select icon two
        // square heights above them, the arrows centred on the icon. drawContent() repeats the
        // first steps of this arithmetic, so both places must change together.
        int itemsY = Application.screenHeight - GameImages.footerImage.getHeight();
        int squareY = itemsY - GameImages.whiteSquare.getHeight();
        int selectIconBaseY = squareY - (GameImages.whiteSquare.getHeight() << 1);
        int selectIconY = selectIconBaseY - GameImages.selectIcon.getHeight() / 2;
        int arrowY = selectIconY - GameImages.menuScrollArrows[1].getHeight() / 2;
        // The arrows sit 150 pixels either side of centre, the same half-width the header flag and
        // info text use in drawContent().
        int arrowLeft = Application.screenWidth / 2 - 150;
        int arrowRight = Application.screenWidth / 2 + 150 - GameImages.scrollLeft.getWidth();

        // Ids 100 and 101 are the event types onButtonEvent maps to moveLeft and moveRight, and that
        // onLeftKey and onRightKey look up.
        dormerix.ui.ImageButton rightArrow = new dormerix.ui.ImageButton(arrowRight, arrowY, GameImages.scrollRight, GameImages.scrollRightWhite, 101);
        rightArrow.setListener(this);
        rightArrow.setDirection(1.0f);
        addControl(rightArrow);

        dormerix.ui.ImageButton leftArrow = new dormerix.ui.ImageButton(arrowLeft, arrowY, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100);
        leftArrow.setListener(this);
        leftArrow.setDirection(-1.0f);
        addControl(leftArrow);
    }

    public final void update(float f) {
        // elapsedTime accumulates frame time for the base class; a pending achievement popup is
        // offered only when a player profile exists.
        elapsedTime += f;
        if (Application.playerProfile != null) {
            AchievementsScreen.showPendingAchievement(false, this);
        }
    }

    public final void drawContent() {
        int squareY = Application.screenHeight - GameImages.footerImage.getHeight();
        int squareBaseY = squareY - GameImages.whiteSquare.getHeight();
        // page indicator dots, one of them highlighted
        int currentIdx = (raceCount - selectedIndex + 1) % raceCount;
        if (raceCount > 0) {
            // Dots are 6 pixels apart and the row is centred; on a 240-pixel-wide screen with 3
            // dots, startX is (240 - 18) / 2 = 111.
            int startX = (Application.screenWidth - raceCount * 6) / 2;
            for (int i = 0; i < raceCount; i++) {
                dormerix.graphics.GraphicsBuffer.drawImage(i == currentIdx ? GameImages.whiteSquare : GameImages.redSquare,
                        startX + i * 6, squareBaseY, 33);
            }
        }

        int selectIconY = squareBaseY - (GameImages.whiteSquare.getHeight() << 1);
        dormerix.graphics.GraphicsBuffer.drawImage(GameImages.selectIcon, Application.screenWidth / 2, selectIconY, 33);
        // The modulo keeps the label lookup inside menuLabelKeys even if raceCount differs from
        // its length.
        dormerix.engine.TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage,
                menuLabelKeys[selectedIndex % menuLabelKeys.length]),
                Application.screenWidth >> 1, selectIconY - GameImages.selectIcon.getHeight() / 2, 3, 0);

        int headerY = 3 * GameImages.header.getHeight() / 4;
        dormerix.graphics.GraphicsBuffer.drawImage(GameImages.selectIcon, Application.screenWidth / 2, headerY, 3);
        dormerix.engine.TextUtil.drawText(rankText, Application.screenWidth / 2, headerY, 3, 0);
        // The standing text sits near the right end of the 300-pixel band centred on the screen
        // and the flag at its left end, both one icon height below headerY.
        dormerix.engine.TextUtil.drawText(standingText, Application.screenWidth / 2 + 150 - 2, headerY + GameImages.selectIcon.getHeight() + 2, 24, 0);
        dormerix.graphics.GraphicsBuffer.drawImage(flagImage, Application.screenWidth / 2 - 150, headerY + GameImages.selectIcon.getHeight(), 20);

        dormerix.graphics.GraphicsBuffer.drawImage(hillImage, Application.screenWidth / 2, Application.screenHeight / 2, 3);

        // Info lines start at 12/20 of the screen height, 2 pixels inside the band's left end,
        // each one and a half font-0 line heights below the last; on a 320-pixel-high screen the
        // first is at y 192.
        int infoY = 12 * Application.screenHeight / 20;
        dormerix.engine.TextUtil.drawText(sizeText, Application.screenWidth / 2 - 150 + 2, infoY, 20, 0);
        infoY += 3 * Application.getFont(0).getHeight() / 2;
        dormerix.engine.TextUtil.drawText(bestResultsText, Application.screenWidth / 2 - 150 + 2, infoY, 20, 0);
        infoY += 3 * Application.getFont(0).getHeight() / 2;
        dormerix.engine.TextUtil.drawText(holderText, Application.screenWidth / 2 - 150 + 2, infoY, 20, 0);
    }

    public final boolean onBack() {
        // Back always returns to the championship menu.
        dormerix.ui.ScreenManager.setScreen(new ChampionshipMenu());
        return true;
    }

    public final boolean onSelect() {
        // A completed career overrides the menu choice; the championship place is read and the
        // trophy screen created before GameProgress.reset() runs.
        if (GameProgress.isComplete()) {
            GameData gameData = Application.getGameManager().session.state;
            int placement = gameData.championship.getPlace(-1);
            dormerix.ui.ScreenManager.setScreen(new TrophyScreen(placement));
            GameProgress.reset();
        } else if (selectedIndex == 0) {
            // The hill to race is taken from the stage's order value before the loading screen
            // takes over.
            JumpingHillMenu.selectedHill = GameProgress.getOrderValue();
            dormerix.ui.ScreenManager.setScreen(new LoadingScreen());
        } else if (selectedIndex == 1) {
            dormerix.ui.ScreenManager.setScreen(new TuningMenu());
        } else if (selectedIndex == 2) {
            dormerix.ui.ScreenManager.setScreen(new ChampionshipResultsScreen());
        }
        return true;
    }

    public final boolean moveRight() {
        // Right steps selectedIndex down and left steps it up, each wrapping within
        // 0..raceCount-1; moveRight at 0 gives 2, moveLeft at 2 gives 0.
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = raceCount - 1;
        }
        return true;
    }

    public final boolean moveLeft() {
        selectedIndex++;
        if (selectedIndex >= raceCount) {
            selectedIndex = 0;
        }
        return true;
    }

    public final boolean onFire() {
        // Fire behaves exactly like select.
        return onSelect();
    }

    public final boolean onButtonEvent(int id, boolean held) {
        // The base class handles the event first; arrow handling runs only when it declines.
        if (super.onButtonEvent(id, held)) {
            return true;
        }
        // Arrow events act only on the release; any such event first clears highlights.
        if (!held) {
            clearPressed();
            if (id == 100) {
                moveLeft();
                return true;
            } else if (id == 101) {
                moveRight();
                return true;
            }
        }
        return false;
    }

    /**
     * The left key presses id 100, the left arrow, and the right key presses 101, the right
     * arrow.
     */
    public final boolean onLeftKey() {
        dormerix.ui.Control arrow = findControl(100);
        if (arrow != null) {
            arrow.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKey() {
        // Neither key handler changes selectedIndex itself; each only marks its arrow control
        // pressed, and returns false when that control is not found.
        dormerix.ui.Control arrow = findControl(101);
        if (arrow != null) {
            arrow.setPressed(true);
            return true;
        }
        return false;
    }
}
