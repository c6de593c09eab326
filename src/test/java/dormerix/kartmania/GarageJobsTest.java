/*
 * A purchase in the tuning menu with 0 points changes nothing: stage progress stays -1 and the
 * score stays 0. After the cheat gives 5000 points, the same key sets the progress to 0 and costs
 * 100.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class GarageJobsTest
{
	@Test
	public void garageBuysAnUpgradeOnlyWithEnoughPoints() throws Exception
	{
		Play.toCareer();
		Player.key('a'); // the left arrow: the garage
		Player.key(-6);
		Player.await(TuningMenu.class);
		Player.key(-6); // buy the first upgrade's first step
		assertEquals(-1, GameProgress.getStageProgress(0, 0));
		assertEquals(0, GameProgress.score);

		Play.cheat("300#");
		Player.key(-6);
		assertEquals(0, GameProgress.getStageProgress(0, 0));
		assertEquals(5000 - 100, GameProgress.score);
	}
}
