/*
 * Menu with three entries, for achievements, medals and best jumps, each opening its own screen;
 * back goes to ChampionshipMenu.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * World Cup menu
 */
public final class WorldCupMenu extends BaseMenuScreen
{
	public WorldCupMenu()
	{
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "WORLD_CUP_ACHIEVEMENTS"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "WORLD_CUP_MEDALS"));
		addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_BEST_JUMPS"));

		// Each soft button gets both of its images and its localized label.
		setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_SELECT"),
			GameImages.backButton, GameImages.backButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_BACK"));

		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "WORLD_CUP_WALLOFFAME")));
	}

	public void onSelectIndex(int index)
	{
	    // The index follows the addItem order in the constructor, so reordering the items means
	    // reordering these cases; other indexes do nothing.
	    switch (index)
	    {
	        case 0:
	            ScreenManager.setScreen(new AchievementsScreen());
	            break;
	        case 1:
	            ScreenManager.setScreen(new WorldCupTrackSelect());
	            break;
	        case 2:
	        	ScreenManager.setScreen(new BestJumpsScreen());
	        	break;
	    }
	}

	public boolean onBack()
	{
		ScreenManager.setScreen(new ChampionshipMenu());

		return true;
	}
}
