/*
 * Checks that menu entry indices shift with the flags that add or remove rows: demo and upsell
 * entries at the top of the main menu, Continue when a saved game exists, and the vibration row in
 * the options. choose makes a new menu the current screen, steps down index times and selects.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.engine.Player;
import dormerix.ui.ScreenManager;

public class MenuShiftTest
{
	@BeforeClass
	public static void boot()
	{
		Player.toMainMenu();
	}

	private static void choose(ScreenManager menu, int index)
	{
		ScreenManager.setScreen(menu);
		for (int i = 0; i < index; i++)
			Player.key('z');
		Player.key(-6);
	}

	@Test
	public void mainMenuEntriesFollowTheDemoAndUpsellEntries()
	{
		Application.demoEnabled = true;
		Application.upsellEnabled = true;
		Class[] opens = {FullVersionScreen.class, TrialInfoMenu.class, UpsellGameScreen.class, TrialVersionScreen.class,
			OptionsScreen.class, HelpMenu.class, QuitConfirmMenu.class};
		// The flags are reset in finally, so a failure does not leave the demo and upsell entries
		// on for later tests.
		try
		{
			for (int i = 0; i < opens.length; i++)
			{
				choose(new MainMenu(), i);
				Player.await(opens[i]);
			}
		}
		finally
		{
			Application.demoEnabled = false;
			Application.upsellEnabled = false;
		}
	}

	@Test
	public void championshipEntriesFollowContinue()
	{
		PlayerNameScreen.playerName = "Eva";
		// A saved game adds Continue as entry 0, which moves the reset entry to 1 and the world
		// cup to 2; continuing loads game type 3.
		GameData.create(3).save();

		choose(new ChampionshipMenu(), 1);
		Player.await(ResetGameMenu.class);
		choose(new ChampionshipMenu(), 2);
		Player.await(WorldCupMenu.class);
		choose(new ChampionshipMenu(), 0);
		Player.await(CareerScreen.class);
		assertEquals(3, ChampionshipMenu.gameType);
	}

	@Test
	public void optionsEntriesFollowTheMissingVibrationRow()
	{
		Application.vibrationDisabled = true;
		Application.multilanguage = true;
		OptionsScreen.currentLanguage = 0;

		// Without the vibration row index 2 is the language row, and selecting it steps the
		// language from 0 to 1; the row after it opens the reset menu.
		choose(new OptionsScreen(), 2);
		assertEquals(1, OptionsScreen.currentLanguage);
		Player.key('z');
		Player.key(-6);
		Player.await(ResetAppMenu.class);
	}
}
