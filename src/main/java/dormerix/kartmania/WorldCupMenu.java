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
		addItem(Application.texts.getText(OptionsScreen.currentLanguage, "WORLD_CUP_ACHIEVEMENTS"));
		addItem(Application.texts.getText(OptionsScreen.currentLanguage, "WORLD_CUP_MEDALS"));
		addItem(Application.texts.getText(OptionsScreen.currentLanguage, "ID_BEST_JUMPS"));

		setSoftKeys(GameImages.okIcon, GameImages.okIconPressed, Application.texts.getText(OptionsScreen.currentLanguage, "SOFT_BUTTON_SELECT"),
			GameImages.backIcon, GameImages.backIconPressed, Application.texts.getText(OptionsScreen.currentLanguage, "SOFT_BUTTON_BACK"));

		setTitle(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "WORLD_CUP_WALLOFFAME")));
	}

	/**
	 * Indices follow the order of addItem in the constructor.
	 */
	public void onSelectIndex(int index)
	{
	    switch (index)
	    {
	        case 0:
	            ScreenManager.setCurrent(new AchievementsScreen());
	            break;
	        case 1:
	            ScreenManager.setCurrent(new WorldCupTrackSelect());
	            break;
	        case 2:
	        	ScreenManager.setCurrent(new BestJumpsScreen());
	        	break;
	    }
	}

	public boolean onBack()
	{
		// Back always leads to the championship menu.
		ScreenManager.setCurrent(new ChampionshipMenu());

		return true;
	}
}
