/*
 * Plays a career stage the player fails to qualify in. After a short fall the player has no place
 * in the standings. The game over dialog still shows the 5000 points from the cheat code, and
 * leaving it for the main menu resets the score to 0.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class GameOverJobsTest
{
	@Test
	public void notQualifiedEndsTheCareerWithTheGameOverDialog() throws Exception
	{
		Play.toCareer();
		Play.cheat("300#"); // career points to lose
		Player.key(-6);
		Player.await(HillResultsScreen.class);
		Player.key(-6);
		Play.jump(60f, 0); // a short fall: last of the qualifications
		Player.key(-6);
		Player.key(-6); // the not-qualified notice's OK
		Player.await(ChampionshipResultsScreen.class);
		// A place of -1 means the player has no entry in the standings.
		assertEquals(-1, Application.getGameManager().session.state.championship.getPlace(-1));

		Player.key(-6);
		Player.await(GameOverMenu.class);
		assertEquals(5000, GameProgress.score);
		Player.key(-6);
		Player.await(MainMenu.class);
		assertEquals(0, GameProgress.score);
	}
}
