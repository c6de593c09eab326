/*
 * Shows the championship standings and moves the career forward from them. The constructor builds
 * a rank-and-name column and a points column from the session's standings, records the player's
 * place for the current stage and unlocks a placement achievement for places 0 to 2. onSelect
 * either returns to the career screen or unlocks the finished stage's track and advances
 * GameProgress.stageIndex. It then ends the career with a trophy at stage 19, shows a game-over
 * menu when the zero-based place is -1 or at least 15, or opens a new career screen.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class ChampionshipResultsScreen extends BackgroundScreen {

    public ChampionshipResultsScreen() {
        super(0, false, 0);
        // Column widths are fractions of the table width: 0.6 for names and 0.2 for points.
        columns = new Vector();
        columns.addElement(new dormerix.ui.TableColumn(0.6f, 4));
        columns.addElement(new dormerix.ui.TableColumn(0.2f, 4));
        headers.addElement(Application.texts.getString(OptionsScreen.currentLanguage, "ID_RESULTS_NICK"));
        headers.addElement(Application.smallFont.mapText(""));
        buildResultsList();
        setTitle(new dormerix.ui.MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CHAMPIONSHIPS_RESULTS")));
        setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);

        GameData gameData = Application.getGameManager().session.state;
        if (gameData != null && gameData.championship != null) {
            // A negative place skips item collection; places 0, 1 and 2 unlock achievements 4, 3
            // and 2 respectively.
            int placement = gameData.championship.getPlace(-1);
            if (placement >= 0) {
                GameProgress.collectItem(GameProgress.stageIndex, placement);
            }
            if (placement < 3) {
                if (placement == 0) {
                    AchievementsScreen.unlock(4);
                }
                if (placement == 1) {
                    AchievementsScreen.unlock(3);
                }
                if (placement == 2) {
                    AchievementsScreen.unlock(2);
                }
            }
        }
    }

    private void buildResultsList() {
        clearRows();
        // Every link from the game manager down to the standings is checked for null, so the
        // screen can be built without a running championship and shows a placeholder list instead.
        if (Application.getGameManager() != null && Application.getGameManager().session != null
                && Application.getGameManager().session.state != null && Application.getGameManager().session.state.championship != null
                && Application.getGameManager().session.state.championship.standings != null) {
            GameData gameData = Application.getGameManager().session.state;
            Vector stages = gameData.championship.standings;
            for (int i = 0; i < stages.size(); i++) {
                StandingEntry entry = (StandingEntry) stages.elementAt(i);
                // Non-negative driver ids index the fixed driverNames table; negative ids are
                // resolved by getDriverName, and that name is appended after the mapped rank
                // prefix instead of going through mapText.
                if (entry.driverId >= 0) {
                    addCell(Application.smallFont.mapText((i + 1) + "." + GameData.driverNames[entry.driverId]), 0);
                } else {
                    addCell(Application.smallFont.mapText((i + 1) + ".") + GameData.getDriverName(entry.driverId), 0);
                }
                addCell(Application.smallFont.mapText(entry.points + ""), 1);
            }
        } else {
            // no championship loaded: placeholder table with zero points
            for (int i = 0; i < 10; i++) {
                // Ten placeholder rows, using driver ids 0 to 9, each with 0 points.
                addCell(Application.smallFont.mapText((i + 1) + ".") + GameData.getDriverName(i), 0);
                addCell(Application.smallFont.mapText("0"), 1);
            }
        }
    }

    public final void update(float f) {
        // The base update runs before this screen adds frame time; pending achievements appear
        // only when a profile exists.
        super.update(f);
        elapsedTime += f;
        if (Application.playerProfile != null) {
            AchievementsScreen.showPendingAchievement(false, this);
        }
    }

    public final boolean onBack() {
        // Returning false leaves the back event unhandled by this screen.
        return false;
    }

    public final boolean onSelect() {
        // Game screen state 3 goes straight back to the career screen without advancing the stage.
        if (Application.gameScreen.state == 3) {
            dormerix.ui.ScreenManager.setScreen(new CareerScreen());
        } else {
            GameData gameData = Application.getGameManager().session.state;
            int placement = gameData.championship.getPlace(-1);
            // The post-increment unlocks the track of the stage just finished, then moves
            // stageIndex on; finishing stage 18 unlocks track 18 and sets stageIndex to 19, which
            // ends the career.
            HighScores.unlockTrack(GameProgress.stageIndex++);
            AchievementsScreen.unlockFinalAchievement();
            if (GameProgress.stageIndex >= 19) {
                // At the end of the career, final places 0, 1 and 2 unlock achievements 7, 6 and
                // 5, and the trophy screen uses the place read before the stage advanced.
                int finalPlacement = Application.getGameManager().session.state.championship.getPlace(-1);
                if (finalPlacement == 0) {
                    AchievementsScreen.unlock(7);
                }
                if (finalPlacement == 1) {
                    AchievementsScreen.unlock(6);
                }
                if (finalPlacement == 2) {
                    AchievementsScreen.unlock(5);
                }
                dormerix.ui.ScreenManager.setScreen(new TrophyScreen(placement));
                GameProgress.reset();
            } else {
                int finalPlacement = Application.getGameManager().session.state.championship.getPlace(-1);
                // The career continues only for a zero-based place from 0 to 14.
                if (finalPlacement == -1 || finalPlacement >= 15) {
                    Application.getGameManager().setState(new GameOverMenu(1));
                } else {
                    dormerix.ui.ScreenManager.setScreen(new CareerScreen());
                    Application.getInstance().showCareerScreen();
                }
            }
        }
        return true;
    }
}
