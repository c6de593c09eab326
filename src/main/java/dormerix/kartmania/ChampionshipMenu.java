/*
 * Builds the championship menu, in which a Continue entry comes first only when a save exists.
 * Continue resumes the save and opens the career screen. The championship entry goes to
 * ResetGameMenu when a save exists; otherwise it resets the standings and shows a hint before name
 * entry. Wall of fame opens WorldCupMenu, and back returns to the main menu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class ChampionshipMenu extends BaseMenuScreen {
	/**
	 * The three indices assume no Continue item, so -1 matches no selection. With a save each one
	 * moves up by one: continue 0, championship 1, wall of fame 2.
	 */
	private int continueItem = -1;
	private int championshipItem = 0;
	private int wallOfFameItem = 1;

	/**
	 * Static mode shared between screens. It is set to 3 when a saved game is continued, and
	 * JumpingHillMenu, JumpHudScreen and ResultsScreen read it.
	 */
	public static int gameType;

	public ChampionshipMenu() {
		if (GameManager.hasSave()) {
			addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CONTINUE"));
			continueItem++;
			championshipItem++;
			wallOfFameItem++;
		}

		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "WORLD_CUP_WALLOFFAME"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS")));
	}

	public final void onSelectIndex(int index) {
		if (index == continueItem) {
			gameType = 3;
			Application.getInstance().continueSavedGame();
			ScreenManager.setScreen(new CareerScreen());
		} else if (index == championshipItem) {
			if (GameManager.hasSave()) {
				ScreenManager.setScreen(new ResetGameMenu(1));
			} else {
				PlayerNameScreen.playerName = Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER");
				GameManager.resetStandingPoints();
				HintScreen.showHint(new PlayerNameScreen(), this, HintScreen.defaultHint, "GAME_TYPE_CHAMPIONSHIPS");
			}
		} else if (index == wallOfFameItem) {
			ScreenManager.setScreen(new WorldCupMenu());
		}
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new MainMenu());
		return true;
	}

	public final boolean onSelect() {
		onSelectIndex(selectedIndex);
		return true;
	}
}
