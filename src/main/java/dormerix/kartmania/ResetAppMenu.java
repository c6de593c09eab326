/*
 * Yes/no dialog that wipes all saved data. On yes it deletes five record stores, resets the
 * in-memory progress, options, high scores and achievements, then returns to the options screen.
 * On no it returns to options as well.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import javax.microedition.rms.RecordStore;

public final class ResetAppMenu extends DialogBase {
	public ResetAppMenu() {
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - GameConstants.panelX * 2, GameConstants.panelHeight, false);
		initLayout();

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "OPTIONS_RESETAPP_DATA")));
		setText(Application.texts.getString(OptionsScreen.currentLanguage, "RESET_APPLICATION_TB"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"),
			GameImages.cancelButton, GameImages.cancelButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
	}

	public final boolean onBack() {
		ScreenManager.setScreen(new OptionsScreen());
		return true;
	}

	public final boolean onSelect() {
		// Both the stored data and the in-memory state are cleared, so the running game matches
		// the empty stores.
		deleteStore("BestResults");
		deleteStore("Configuration");
		deleteStore("Replays");
		deleteStore("GameState");
        deleteStore("Achievements");

		GameProgress.resetAll();
		OptionsScreen.resetGame();
		Application.highScores.release();
		AchievementsScreen.reset();

		ScreenManager.setScreen(new OptionsScreen());
		return true;
	}

	private static void deleteStore(String storeName) {
        // Any exception, such as a store that does not exist, is ignored so that the remaining
        // deletions and resets still run.
        try { RecordStore.deleteRecordStore(storeName); } catch (Exception e) { }
	}
}
