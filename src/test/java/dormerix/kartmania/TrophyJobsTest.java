package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class TrophyJobsTest
{
	@Test
	public void lastStageWonShowsTheTrophyThenTheMenu() throws Exception
	{
		Play.toCareer();
		GameProgress.stageIndex = 18; // the last hill, as a saved career holds it
		Play.winStage();

		Player.key(-6);
		Player.await(TrophyScreen.class);
		// Winning the last stage puts the career back at its first stage.
		assertEquals(0, GameProgress.stageIndex);
		Player.key(-6);
		Player.await(MainMenu.class);
	}
}
