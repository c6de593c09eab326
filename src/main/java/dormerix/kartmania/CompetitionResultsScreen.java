/*
 * Builds the result table for a single race from the given GameData. Outside game type 1, the
 * season's round (0 to 2) picks which stage and localized title are shown, and any other round
 * adds no rows and sets no title. Game type 1 always shows stage 0 under the training title. Each
 * finisher gets a name cell, points and distance cells in the second column, and a blank cell.
 * onBack and onSelect both return false, so neither is handled here.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class CompetitionResultsScreen extends BackgroundScreen {

    public CompetitionResultsScreen(GameData results) {
        super(0, false, 0);
        columns = new Vector();
        columns.addElement(new dormerix.ui.TableColumn(0.7f, 4));
        columns.addElement(new dormerix.ui.TableColumn(0.3f, 4));
        headers.addElement(Application.texts.getString(OptionsScreen.currentLanguage, "ID_RESULTS_NICK"));
        headers.addElement(Application.smallFont.mapText(""));
        headers.addElement(Application.smallFont.mapText(""));

        clearRows();
        Season s = results.season;
        if (ChampionshipMenu.gameType != 1) {
            switch (s.round) {
                case 0:
                    addRaceResults((Race) s.stages.elementAt(0),
                            Application.texts.getString(OptionsScreen.currentLanguage, "SCOMP_RESULTS_0"));
                    break;
                case 1:
                    addRaceResults((Race) s.stages.elementAt(1),
                            Application.texts.getString(OptionsScreen.currentLanguage, "SCOMP_RESULTS_1"));
                    break;
                case 2:
                    addRaceResults((Race) s.stages.elementAt(2),
                            Application.texts.getString(OptionsScreen.currentLanguage, "SCOMP_RESULTS_2"));
                    break;
            }
        } else {
            addRaceResults((Race) s.stages.elementAt(0),
                    Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_TRAINING"));
        }

        setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
    }

    private void addRaceResults(Race r, String title) {
        setTitle(new dormerix.ui.MenuTitle(title));
        // Rows follow the race ranking, which RaceProgress.recordResult keeps in descending point
        // order.
        for (int i = 0; i < r.ranking.size(); i++) {
            DriverResult result = (DriverResult) r.ranking.elementAt(i);
            Application.smallFont.mapText(GameData.driverNames[i % 7]);
            if (result.driverId >= 0) {
                addCell(Application.smallFont.mapText((i + 1) + "." + GameData.driverNames[result.driverId]), 0);
            } else if (ChampionshipMenu.gameType == 4) {
                // In game type 4, negative ids map to localized arcade player names keyed by the
                // id's magnitude; id -2 uses ARCADE_PLAYER_2.
                addCell(Application.smallFont.mapText((i + 1) + ".") + Application.texts.getString(OptionsScreen.currentLanguage, "ARCADE_PLAYER_" + (-result.driverId)), 0);
            } else {
                addCell(Application.smallFont.mapText((i + 1) + ".") + GameData.getDriverName(result.driverId), 0);
            }
            // The int cast truncates to one decimal rather than rounding: 12.37 becomes 123 tenths
            // and then 12.3.
            float roundedPoints = (int) (result.points * 10.0f) / 10.0f;
            addCell(Application.smallFont.mapText(roundedPoints + "pt"), 1);
            addCell(Application.smallFont.mapText(result.distance + "m"), 1);
            addCell(Application.smallFont.mapText(" "), 0);
        }
    }

    public final boolean onBack() {
        return false;
    }

    public final boolean onSelect() {
        return false;
    }
}
