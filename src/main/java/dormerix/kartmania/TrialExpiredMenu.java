/*
 * Dialog for an expired trial; its only button, OK, opens FullVersionScreen.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class TrialExpiredMenu extends DialogBase {
	public TrialExpiredMenu() {
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - GameConstants.panelX * 2,
  				GameConstants.panelHeight, false);
		initLayout();

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_TRIAL_EXPIRED_HEADER")));
		setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_TRIAL_EXPIRED_TEXT"));
		setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
	}

public final boolean onSelect() {
    ScreenManager.setScreen(new FullVersionScreen());
    return true;
}
}
