/*
 * Checks HighScores' per-track lists: each keeps at most ten entries, longest first, and
 * saveRecord reports whether the jump got in. Every test gets a new HighScores, but unlockedTracks
 * is static, so unlockAll and reset also change it for other tests.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class HighScoresTest
{
	private final HighScores scores = new HighScores();

	private float distance(int track, int place)
	{
		return ((ScoreEntry) scores.trackScores[track].elementAt(place)).distance;
	}

	@Test
	public void aTrackKeepsItsTenLongestJumpsLongestFirst()
	{
		scores.saveRecord(4, 100, "A");
		assertTrue(scores.saveRecord(4, 120, "B"));
		assertTrue(scores.saveRecord(4, 110, "C"));
		// Eight jumps of 130 to 137 make 11 candidates, so the 100 drops off, leaving 137 first
		// and 110 tenth.
		for (int i = 0; i < 8; i++)
			scores.saveRecord(4, 130 + i, "D");

		Vector track = scores.trackScores[4];
		assertEquals(10, track.size());
		assertEquals(137f, distance(4, 0), 0f);
		assertEquals(110f, distance(4, 9), 0f);
		assertEquals("C", ((ScoreEntry) track.elementAt(9)).name);
		assertEquals(0, scores.trackScores[3].size());
	}

	@Test
	public void aShorterJumpOrTheNoJumpMarkIsNotRecorded()
	{
		scores.saveRecord(0, 100, "A");

		// 90 is refused on track 0 although the list has room, and the no-jump mark is refused
		// even on an empty track.
		assertFalse(scores.saveRecord(0, 90, "B"));
		assertFalse(scores.saveRecord(1, 9899901.0f, "B"));
		assertEquals(1, scores.trackScores[0].size());
		assertEquals(0, scores.trackScores[1].size());
	}

	@Test
	public void resetClearsTheScoresAndLocksAllButTheFirstHill()
	{
		HighScores.unlockAll();
		scores.saveRecord(2, 100, "A");

		scores.reset();

		assertEquals(0, scores.trackScores[2].size());
		assertTrue(HighScores.unlockedTracks[0]);
		// After reset track 0 stays unlocked and tracks 1 to 18 are locked.
		for (int i = 1; i < 19; i++)
			assertFalse(HighScores.unlockedTracks[i]);
	}
}
