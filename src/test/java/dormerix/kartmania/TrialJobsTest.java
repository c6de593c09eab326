/*
 * Plays the trial that demo.jad sets up through all three of its hill starts from the main menu.
 * Before each start it checks the timer and demoSecondsLeft, and after each it checks that the
 * count dropped by one. After the last start the trial-expired menu appears.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class TrialJobsTest
{
	/** A first start with demo.jad: 300 seconds and 3 hill starts. */
	@Test
	public void firstStartTakesTheJadLimitsAndTheHillStartsUseThemUp() throws Exception
	{
		Player.toMainMenu("--propertiesjad", "demo.jad");
		// games counts down 3, 2, 1, matching demoSecondsLeft before each start.
		for (int games = 3; games > 0; games--)
		{
			Player.key('z'); // below the buy entry: the trial info
			Player.key(-6);
			Player.await(TrialInfoMenu.class);
			assertTrue(Application.demoTimerEnabled);
			// The timer starts at 300000 ms, and the test allows up to 60000 ms of it to pass
			// before this check.
			assertTrue(Application.demoTimeLeftMs > 240000 && Application.demoTimeLeftMs <= 300000);
			assertEquals(games, Application.demoSecondsLeft);
			Player.key(-6);
			Player.await(ConfirmDialog.class);
			Player.key(-7); // the hint's OK
			Player.await(JumpingHillMenu.class);
			Player.key(-6);
			Player.await(HillResultsScreen.class);
			assertEquals(games - 1, Application.demoSecondsLeft);
			Player.returnToMenu();
			// After the last start the return leads to TrialExpiredMenu instead, which is awaited
			// after the loop.
			if (games > 1)
				Player.await(MainMenu.class);
		}
		Player.await(TrialExpiredMenu.class);
		assertTrue(Application.demoFinished);
	}
}
