/*
 * Name-entry step before a career. It opens the keyboard with the last accepted name; OK stores a
 * non-empty name in the static playerName and opens the career screen, while an empty name shows a
 * NameDialog. Back goes through HintScreen.showHint with a fresh name screen and a championship
 * menu.
 */
package dormerix.kartmania;

public final class PlayerNameScreen extends TextInputScreen {

    public static String playerName = null;

    public PlayerNameScreen() {
        super(playerName);
        setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"), GameImages.backButton, GameImages.backButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
        setTitle(new dormerix.ui.MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_ENTER_PLAYER_NAME")));
    }

    public final boolean onBack() {
        HintScreen.showHint(new PlayerNameScreen(), new ChampionshipMenu(), HintScreen.defaultHint, "GAME_TYPE_CHAMPIONSHIPS");
        return true;
    }

    public final boolean onSelect() {
        if (name.length() > 0) {
            playerName = name;
            dormerix.ui.ScreenManager.setScreen(new CareerScreen());
        } else {
            dormerix.ui.ScreenManager.setScreen(new NameDialog(false, 0, false, this));
        }
        return true;
    }
}
