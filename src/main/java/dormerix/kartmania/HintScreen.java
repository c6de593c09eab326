package dormerix.kartmania;

import dormerix.ui.ScreenManager;

/**
 * Shows a hint before a game starts, as a ConfirmDialog: its OK button goes on to the next
 * screen, its cancel button goes back. The hint text is the tutorial text TUTORIAL_INDEX_ of the
 * hint id.
 */
public final class HintScreen
{
	public static int startHintId = 1;
	public static int defaultHint = 1;
	/**
	 * Hint ids run from 1 to maxHints.
	 */
	public static int maxHints = 9;

	public static void showHint(ScreenManager next, ScreenManager back, int hintId, String titleKey)
	{
		// ConfirmDialog takes the back screen first, then the next screen.
		ConfirmDialog dialog = new ConfirmDialog(back, next, titleKey);
		// The key is built from the id, so hint 3 reads "TUTORIAL_INDEX_3".
		dialog.setText(Application.texts.getString(OptionsScreen.currentLanguage, "TUTORIAL_INDEX_" + hintId));
		ScreenManager.setScreen(dialog);
	}
}
