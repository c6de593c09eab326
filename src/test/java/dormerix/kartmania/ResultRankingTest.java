/*
 * Checks RaceProgress ranking on a fresh game of mode 3 for each test. The jump helper sets
 * AiPlayer's last distance and points, records the result, takes the zero-based rank it returns
 * and advances to the next jumper.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResultRankingTest
{
	private final RaceProgress progress = new RaceProgress();
	private Race race;

	public ResultRankingTest()
	{
		progress.state = GameData.create(3);
		race = (Race) progress.state.season.stages.elementAt(0);
	}

	private int jump(float distance, float points)
	{
		AiPlayer.lastDistance = distance;
		AiPlayer.lastPoints = points;
		int rank = progress.recordResult();
		progress.advance();
		return rank;
	}

	private int rankedId(int place)
	{
		return ((DriverResult) race.ranking.elementAt(place)).driverId;
	}

	@Test
	public void resultsRankByDescendingScoreAndATieGoesToTheLaterJumper()
	{
		((DriverResult) race.drivers.elementAt(3)).points = 40;

		assertEquals(0, jump(100.5f, 100));
		assertEquals(0, jump(110, 120));
		// Driver 2 ties driver 0 at 100 points and ranks ahead of it, so a tie goes to the later
		// jumper; driver 3 adds 30 to its preset 40 for 70, fourth.
		assertEquals(1, jump(100.5f, 100));
		assertEquals(3, jump(90, 30));

		assertEquals(1, rankedId(0));
		assertEquals(2, rankedId(1));
		assertEquals(0, rankedId(2));
		assertEquals(3, rankedId(3));
		DriverResult last = (DriverResult) race.ranking.elementAt(3);
		assertEquals(70f, last.points, 0f);
		assertEquals(90f, last.distance, 0f);
	}

	@Test
	public void theRoundEndsAfterEveryJumperHadATurn()
	{
		// Only two jumpers, -1 then -2: nextJumper gives 0 while one is left and -1 once the round
		// is over.
		race.drivers.removeAllElements();
		race.drivers.addElement(new DriverResult(progress.state, -1, 0, 0, 0));
		race.drivers.addElement(new DriverResult(progress.state, -2, 0, 0, 0));

		assertEquals(0, progress.nextJumper());
		assertEquals(-1, AiPlayer.driverId);
		// Id -1 is the player's turn.
		assertTrue(AiPlayer.isPlayerTurn());
		jump(100, 100);
		assertEquals(0, progress.nextJumper());
		assertEquals(-2, AiPlayer.driverId);
		assertFalse(progress.isFinished());
		jump(100, 100);

		assertTrue(progress.isFinished());
		assertEquals(-1, progress.nextJumper());
	}
}
