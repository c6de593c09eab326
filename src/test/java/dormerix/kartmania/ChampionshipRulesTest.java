/*
 * Checks Championship scoring and the season's rounds on a game of mode 3. JUnit builds a new
 * instance for each test, so every test gets a fresh game. finish fills a race's ranking in the
 * given order with points 200, 199 and so on, and assertStandings compares the whole standings
 * table, in order, with the expected ids and points.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChampionshipRulesTest
{
	private final GameData game = GameData.create(3);
	private final Championship cup = game.championship;

	/**
	 * After cup.nextRound the season holds a fresh first stage, so stage(0) is the current race
	 * again.
	 */
	private Race stage(int round)
	{
		return (Race) game.season.stages.elementAt(round);
	}

	private void finish(Race race, int[] ids)
	{
		// The i-th id in the array gets 200 - i points; the ranking keeps the array's order.
		for (int i = 0; i < ids.length; i++)
			race.ranking.addElement(new DriverResult(game, ids[i], 0, 200 - i, 0));
	}

	private void assertStandings(int[] ids, int[] points)
	{
		assertEquals(ids.length, cup.standings.size());
		for (int i = 0; i < ids.length; i++)
		{
			StandingEntry entry = (StandingEntry) cup.standings.elementAt(i);
			assertEquals(ids[i], entry.driverId);
			assertEquals(points[i], entry.points);
		}
	}

	@Test
	public void placesScoreAndStandingsStayInOrder()
	{
		finish(stage(0), new int[] {5, -1, 7});
		cup.nextRound();
		// Places one to three score 100, 80 and 60; getPlace is zero-based, so the player in
		// second place gives 1.
		assertStandings(new int[] {5, -1, 7}, new int[] {100, 80, 60});
		assertEquals(1, cup.getPlace(-1));
		assertEquals(1, cup.roundIndex);
		assertSame(cup.currentSeason, game.season);
		assertEquals(cup.roundHills[1], game.season.level);

		finish(stage(0), new int[] {7, 5, -1});
		cup.nextRound();
		// In the second round 7 adds 100 to reach 160, 5 adds 80 to reach 180, and -1 adds 60 to
		// reach 140, and the table re-sorts by total.
		assertStandings(new int[] {5, 7, -1}, new int[] {180, 160, 140});
		assertEquals(2, cup.getPlace(-1));
	}

	@Test
	public void onlyThirtyPlacesScore()
	{
		int[] ids = new int[31];
		for (int i = 0; i < ids.length; i++)
			ids[i] = i;
		finish(stage(0), ids);

		cup.nextRound();

		// 31 finishers but only 30 entries, the 30th with 1 point; -1 is not among ids 0 to 30, so
		// getPlace gives -1.
		assertEquals(30, cup.standings.size());
		assertEquals(1, ((StandingEntry) cup.standings.lastElement()).points);
		assertEquals(-1, cup.getPlace(-1));
	}

	@Test
	public void roundsTakeFiftyThenThirtyAndTheLastJumpedRoundScores()
	{
		int[] ids = new int[52];
		for (int i = 0; i < 52; i++)
			ids[i] = i - 1;
		// The ranking becomes 0, -1, then 1 to 50: 52 drivers.
		ids[0] = 0;
		ids[1] = -1;
		finish(stage(0), ids);

		// The next round takes the first 50 of the ranking: the others in reverse order from 48
		// down to 0, then -1 last, with points reset to 0.
		game.season.nextRound();
		Race first = stage(1);
		assertEquals(1, game.season.round);
		assertEquals(50, first.drivers.size());
		assertEquals(48, ((DriverResult) first.drivers.elementAt(0)).driverId);
		DriverResult best = (DriverResult) first.drivers.elementAt(48);
		assertEquals(0, best.driverId);
		assertEquals(0f, best.points, 0f);
		assertEquals(-1, ((DriverResult) first.drivers.elementAt(49)).driverId);

		ids = new int[31];
		for (int i = 0; i < 31; i++)
			ids[i] = 50 - i;
		// Drivers 50 down to 20 finish; the last round keeps 30 of them, with 50, the best,
		// jumping last and still holding its 200 points.
		finish(first, ids);
		game.season.nextRound();
		Race last = stage(2);
		assertEquals(30, last.drivers.size());
		best = (DriverResult) last.drivers.elementAt(29);
		assertEquals(50, best.driverId);
		assertEquals(200f, best.points, 0f);

		cup.nextRound();
		// The championship scores the last round's result, so 50 leads the standings.
		assertEquals(50, ((StandingEntry) cup.standings.firstElement()).driverId);
	}
}
