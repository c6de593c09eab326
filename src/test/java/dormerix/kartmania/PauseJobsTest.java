/*
 * Plays into a race, then pauses it with -7, which suspends the game manager. Continue closes
 * every screen and resumes, the options go back to the pause menu, and quit with yes reaches the
 * main menu with the manager not suspended and no game running.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;
import dormerix.ui.ScreenManager;

public class PauseJobsTest
{
	@Test
	public void pauseMenuResumesOpensTheOptionsAndQuits() throws Exception
	{
		Player.toMainMenu();
		Player.key(-6); // start
		Player.await(ConfirmDialog.class);
		Player.key(-7); // the hint's OK
		Player.await(JumpingHillMenu.class);
		Player.key(-6);
		Player.await(HillResultsScreen.class);
		Player.key(-6);
		Play.jump(120f, 1); // on to the round's results: a race state under no menu
		GameManager manager = Application.getGameManager();

		Player.key(-7);
		Player.await(PauseMenu.class);
		assertTrue(manager.isSuspended());
		Player.key(-6); // continue
		// After continue no screen is current; the race state alone is shown.
		assertNull(ScreenManager.getCurrent());
		assertFalse(manager.isSuspended());

		Player.key(-7);
		Player.await(PauseMenu.class);
		Player.key('z'); // options
		Player.key(-6);
		Player.await(OptionsScreen.class);
		Player.key(-7);
		Player.await(PauseMenu.class);
		Player.key('z');
		Player.key('z'); // quit
		Player.key(-6);
		Player.await(AbortGameScreen.class);
		Player.key(-6); // yes
		Player.await(MainMenu.class);
		assertFalse(manager.isSuspended());
		assertFalse(Application.gameScreen.isInGame());
	}
}
