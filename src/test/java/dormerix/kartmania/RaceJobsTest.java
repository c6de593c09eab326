package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class RaceJobsTest
{
	@Test
	public void competitionGoesFromTheHintAndHillChoiceToTheCountdown() throws Exception
	{
		Player.toMainMenu();
		Player.key(-6); // start
		Player.await(ConfirmDialog.class);
		// On this hint -6 cancels back to the main menu.
		Player.key(-6); // the hint's cancel
		Player.await(MainMenu.class);
		Player.key(-6);
		Player.await(ConfirmDialog.class);
		Player.key(-7); // the hint's OK

		Player.await(JumpingHillMenu.class);
		// Hill 1 must be unlocked before the right arrow can select it.
		HighScores.unlockedTracks[1] = true;
		Player.key('h'); // the right arrow
		Player.key(-6);
		Player.await(HillResultsScreen.class);
		assertEquals(1, Track.levelIndex);
		assertEquals(123f, Track.level.hillSize, 0f);

		Player.key(-6);
		Player.await(WeatherScreen.class);
		// OK by a tap: the key would stay queued in the loop that the missing jumper model ends
		Player.tap(20, 228);
		// Up to 10 s for the computer jumpers to finish.
		for (int i = 0; i < 1000 && !AiPlayer.isPlayerTurn(); i++)
			Thread.sleep(10);
		Race race = (Race) Application.getGameManager().session.state.season.stages.elementAt(0);
		// All 52 computer jumpers are ranked before the player, who is at race.index.
		assertEquals(52, race.ranking.size());
		assertEquals(-1, ((DriverResult) race.drivers.elementAt(race.index)).driverId);
		assertTrue(AiPlayer.isPlayerTurn());
	}
}
