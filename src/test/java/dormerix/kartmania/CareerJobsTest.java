/*
 * Plays a won championship stage through the real screens: the player ends first in the standings,
 * the career screen then shows the second stage with 170 points, track 1 unlocked and a save
 * written, and the next race opens hill 1.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class CareerJobsTest
{
	@Test
	public void wonStageGoesThroughTheStandingsToTheNextStage() throws Exception
	{
		Play.toCareer();
		Play.winStage();
		assertEquals(0, Application.getGameManager().session.state.championship.getPlace(-1));

		Player.key(-6);
		Player.await(CareerScreen.class);
		assertEquals(1, GameProgress.stageIndex);
		assertEquals(170, GameProgress.score);
		assertTrue(HighScores.unlockedTracks[1]);
		assertTrue(GameManager.hasSave());

		Player.key(-6);
		Player.await(HillResultsScreen.class);
		assertEquals(1, Track.levelIndex);
	}
}
