package dormerix.kartmania;

import dormerix.engine.Player;

/**
 * The ways into the game that the race and career tests share, and the player's jump, which
 * needs the 3-D hill.
 */
final class Play
{
	/** A new championship: its hint, the player's name, then the career screen. */
	static void toCareer()
	{
		Player.toMainMenu();
		Player.key('z'); // championships
		Player.key(-6);
		Player.await(ChampionshipMenu.class);
		Player.key(-6);
		Player.await(ConfirmDialog.class);
		Player.key(-7); // the hint's OK
		Player.await(PlayerNameScreen.class);
		// Accepts the preset name.
		Player.key(-6);
		Player.await(CareerScreen.class);
	}

	/**
	 * From the weather screen to the round's results, line by line as the states that need the
	 * 3-D hill hand on: the countdown lets the computer jumpers jump, the flight scores the
	 * player's jump, the outrun ranks it and the jump HUD's OK shows the results.
	 */
	static void jump(final float distance, final int landing) throws InterruptedException
	{
		Player.await(WeatherScreen.class);
		Player.onGameThread(new Runnable()
		{
			public void run()
			{
				RaceProgress session = Application.getGameManager().session;
				session.nextJumper();
				// On a computer jumper's turn, their turns run first.
				if (!AiPlayer.isPlayerTurn())
					AiPlayer.runTurns();
				AiPlayer.simulateRound(distance, landing, 90f);
				// recordResult gives a place counted from 0, so rank counts from 1.
				AiPlayer.rank = 1 + session.recordResult();
				session.advance();
				// GameFlowScreen takes the place counted from 0 again.
				Application.getGameManager().setState(new GameFlowScreen(AiPlayer.rank - 1));
			}
		});
	}

	/** From the career screen: three long telemarks win the stage; OK on the first gold medal. */
	static void winStage() throws InterruptedException
	{
		Player.key(-6); // next race
		Player.await(HillResultsScreen.class);
		Player.key(-6);
		for (int round = 0; round < 3; round++)
		{
			jump(140f, 2);
			// OK on each round's results goes on to the next weather screen.
			Player.key(-6);
		}
		Player.await(ResultsScreen.class);
		Player.key(-6);
		Player.await(AchievementScreen.class);
		Player.key(-6);
		Player.await(ChampionshipResultsScreen.class);
	}

	static void cheat(String code)
	{
		// Each character is a key press in turn.
		for (int i = 0; i < code.length(); i++)
			Player.key(code.charAt(i));
	}
}
