/*
 * Confirmation dialog before a new championship replaces an existing save. Confirming resets
 * progress and standing points, sets the default player name and opens name entry; back returns to
 * ChampionshipMenu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class ResetGameMenu extends DialogBase {
	/**
	 * In onSelect, mode 1 takes the reset path; any other value goes to OptionsScreen.
	 */
	private int mode = 1;

	public ResetGameMenu(int mode) {
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - GameConstants.panelX * 2, GameConstants.panelHeight, false);
		initLayout();

		setText(Application.texts.getString(OptionsScreen.currentLanguage, "RESET_GAME_DATA"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS")));
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new ChampionshipMenu());
		return true;
	}

	public final boolean onSelect() {
		if (mode == 1) {
			GameProgress.reset();
			GameManager.resetStandingPoints();
			PlayerNameScreen.playerName = Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER");
			ScreenManager.setScreen(new PlayerNameScreen());
		} else ScreenManager.setScreen(new OptionsScreen());
		return true;
	}

}
