/*
 * Trial information dialog. The localized trial text is followed by the time limit in whole
 * seconds when the demo timer is on, and by the remaining level count when the countdown is on. OK
 * shows a hint and then the hill selection; back returns to the main menu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class TrialInfoMenu extends DialogBase {
	public TrialInfoMenu() {
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - GameConstants.panelX * 2,
  				GameConstants.panelHeight, false);
		initLayout();

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_TRIAL_INFO_HEADER")));

		String message = Application.texts.getString(OptionsScreen.currentLanguage, "ID_TRIAL_INFO_TEXT");

 		if (Application.demoTimerEnabled) {
				// Milliseconds are turned into whole seconds by integer division, so 90500 shows
				// as 90.
				message += Application.smallFont.mapText("+" + (Application.demoTimeLeftMs / 1000) + " ") + Application.texts.getString(OptionsScreen.currentLanguage, "ID_DEMO_TIME_LIMIT") + Application.smallFont.mapText("+");
		}

		if (Application.demoCountdownEnabled) {
				message += Application.smallFont.mapText("+" + Application.demoSecondsLeft + " ") + Application.texts.getString(OptionsScreen.currentLanguage, "ID_DEMO_LEVEL_LIMIT") + Application.smallFont.mapText("+");
		}

		setText(message);
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
	}

public final boolean onSelect() {
		// The hint screen leads to JumpingHillMenu, with MainMenu as the other target.
		HintScreen.showHint(new JumpingHillMenu(), new MainMenu(), HintScreen.maxHints, "ID_START");
    return true;
}

public final boolean onBack() {
    ScreenManager.setScreen(new MainMenu());
    return true;
}
}
