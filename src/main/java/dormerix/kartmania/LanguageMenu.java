/*
 * Language picker with five entries. Choosing an index reloads the string table for that language,
 * except index 0, which keeps the texts already loaded. It then sets OptionsScreen.currentLanguage
 * and shows the title screen. The constructor calls onSelectIndex(0) itself, so building this menu
 * selects index 0 at once.
 */
package dormerix.kartmania;

import dormerix.engine.StringTable;

public final class LanguageMenu extends BaseMenuScreen {
	public LanguageMenu() {
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LANGUAGE_ENGLISH"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LANGUAGE_GERMAN"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LANGUAGE_SPANISH"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LANGUAGE_ITALIAN"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_LANGUAGE_FRENCH"));

		layoutItems();
		setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_SELECT"), null, null, null);
		onSelectIndex(0);
	}

	public final void onSelectIndex(int index) {
		// Index 0 keeps the current table; other indices load the table with that index from the
		// text file.
		if (index != 0) Application.texts = StringTable.load("/gameTexts.EEE", index);
		OptionsScreen.currentLanguage = index;

		Application.showTitleScreen();
	}

	public final boolean onButtonEvent(int id, boolean held) {
		// Button ids from 1000 upward map to items, so id 1002 selects index 2.
		if (id >= 1000) {
			onSelectIndex(id - 1000);
			return true;
		} else return super.onButtonEvent(id, held);
	}

	public final boolean onBack() {
		// Back is not handled here.
		return false;
	}

	public final boolean onSelect() {
		onSelectIndex(selectedIndex);
		return true;
	}
}
