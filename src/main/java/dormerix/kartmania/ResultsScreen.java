/*
 * Table screen with the final ranking of the stage at index 2, showing each driver's position,
 * name and points. The table is built in the constructor, which also makes this the current
 * screen. OK switches the game state to ChampionshipController, back is refused, and the race
 * callback methods do nothing.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;
import dormerix.ui.MenuTitle;
import dormerix.ui.TableColumn;
import dormerix.ui.ScreenManager;
import java.util.Vector;

public final class ResultsScreen extends BackgroundScreen implements RaceCallbacks {
	/**
	 * Points by finishing place: index 0, first place, gets 100. There are 30 entries, so the
	 * ranking may hold at most 30 drivers.
	 */
	private int[] pointsTable = new int[] {100, 80, 60, 50, 45, 40, 36, 32, 29, 26, 24, 22, 20, 18, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1};

	public final void onStart() { }
	public final void onUpdate(float delta) { }
	public final void onKeyReleased(int i) { }
	public final void onKeyPressed(int i) { }
	public final void onRender() { }
	public final void onStop() { }

	public ResultsScreen(GameData source) {
		super(0, false, 0);

		columns = new Vector<TableColumn>();
		columns.addElement(new TableColumn(.6f, 4));
		columns.addElement(new TableColumn(.2f, 4));

		headers.addElement(Application.texts.getString(OptionsScreen.currentLanguage, "DUPA"));
		headers.addElement(Application.smallFont.mapText(""));

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_RESULTS_CREDITS")));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);

		clearRows();
		 Season season = source.season;
		 // Always the stage at index 2, the round at which GameFlowScreen stops moving to the next
		 // round.
		 Race race = (Race) season.stages.elementAt(2);
		 Application.texts.getString(OptionsScreen.currentLanguage, "SCOMP_RESULTS_2");
		 addRows(race);

		ScreenManager.setScreen(this);
	}

	private void addRows(Race race) {
        // Each ranked driver adds four cells in order: the place and name, the points, a blank and
        // a spacer.
        for (int i = 0; i < race.ranking.size(); i++) {
            DriverResult result = (DriverResult) race.ranking.elementAt(i);

			Application.smallFont.mapText(GameData.driverNames[i % 7]);

			// Non-negative ids index GameData.driverNames. In gameType 4 a negative id selects a
			// text key by its positive value, so -2 gives "ARCADE_PLAYER_2"; otherwise
			// GameData.getDriverName is used.
			if (result.driverId >= 0) {
				addCell(Application.smallFont.mapText(((i + 1) + "." + GameData.driverNames[result.driverId])), 0);
			} else if (ChampionshipMenu.gameType == 4) {
				addCell(Application.smallFont.mapText(((i + 1) + ".")) + Application.texts.getString(OptionsScreen.currentLanguage, "ARCADE_PLAYER_" + -result.driverId), 0);
			} else {
				addCell(Application.smallFont.mapText(((i + 1) + ".")) + GameData.getDriverName(result.driverId), 0);
			}

			addCell(Application.smallFont.mapText(pointsTable[i] + "pt"), 1);
			addCell(Application.smallFont.mapText(""), 1);

			addCell(Application.smallFont.mapText(" "), 0);
		}
	}

	public final boolean onBack() {
		return false;
	}

	public final boolean onSelect() {
		Application.getGameManager().setState(new ChampionshipController());
		return true;
	}

	public final boolean onTouch(ConfigStore event) {
		return false;
	}
}
