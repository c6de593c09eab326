/*
 * Drives the tutorial's stages with static state. addScore adds up points and, when they pass the
 * current stage's limit, suspends the game and shows this dialog. onSelect resumes the game and
 * records the stage as seen; at stage 6 it leaves for the main menu.
 */
package dormerix.kartmania;

import dormerix.ui.ScreenManager;

/**
 * Shows Tutorial
 *
 */
public final class TutorialProgress extends DialogBase
{
	public static int selectedTrack = 1;

	private static int score = 0;
	private static int stage = 0;
	private static int lastStage = -1;
	private static int retries = 0;
	private static boolean skipAllowed = true;
	private static final int[] stageLimits;
	private static int[] stageDone;

	static
	{
		String[] tutorialNamesBSUM = new String[]
		{
			"TUTORIAL_INDEX_1",
			"TUTORIAL_INDEX_2",
			"TUTORIAL_INDEX_3",
			"TUTORIAL_INDEX_4",
			"TUTORIAL_INDEX_5",
			"TUTORIAL_INDEX_6",
			"TUTORIAL_INDEX_7",
			"TUTORIAL_INDEX_8",
			"TUTORIAL_INDEX_9",
		};

		String[] tutorialNamesTSPD = new String[]
		{
			"TUTORIAL_INDEX_1",
			"TUTORIAL_INDEX_2_TS",
			"TUTORIAL_INDEX_3_TS",
			"TUTORIAL_INDEX_4_TS",
			"TUTORIAL_INDEX_5",
			"TUTORIAL_INDEX_6",
			"TUTORIAL_INDEX_7",
			"TUTORIAL_INDEX_8",
			"TUTORIAL_INDEX_9",
		};

		stageLimits = new int[] { 0, 0, 10000, 10000, 10000, 10000, 30000, 10000 };
		stageDone   = new int[] { 1, 0, 0, 0, 0, 0, 0, 0};
	}

	public static void reset()
	{
		stage = 0;
		lastStage = -1;
		score = 0;
		stageDone = new int[] { 1, 0, 0, 0, 0, 0, 0, 0};
	}

	/**
	 * Example: at stage 2, seen for the first time, the limit is 10000, so score 10001 opens the
	 * dialog and resets retries. After onSelect the stage stays 2 and the next limit is 9999.
	 */
	public static void addScore(int s)
	{
		if (stage < 7)
		{
			score += s;
			int limit = stageLimits[stage];
			if (lastStage == stage)
			{
				if (stage == 5)
				{
					limit = 30000;
				}
				else
				{
					limit = 9999;
				}
			}
			if (score > limit)
			{
				System.out.println(">>>" + score + "," + limit);
				if (stage == lastStage)
				{
					// On a repeated stage 4 the stage advances here when skipAllowed is set;
					// otherwise retries counts up.
					if (stage == 4)
					{
						if (skipAllowed)
						{
							stage++;
							retries = 0;
						}
						else
						{
							retries++;
						}
					}
					else
					{
						retries++;
					}
				}
				else
				{
					retries = 0;
				}

				Application.getGameManager().suspend();
				ScreenManager.setScreen(new TutorialProgress());
			}
		}
	}

	public TutorialProgress()
	{
		super(GameConstants.panelX, GameConstants.panelY,
				Application.screenWidth - 2*GameConstants.panelX, GameConstants.panelHeight,
				true, null);
	}

	public boolean onSelect()
	{
		Application.getGameManager().resume();
		ScreenManager.setScreen(null);

		lastStage = stage;
		// Only stageDone[0] is ever above zero, so this step only moves from stage 0 to stage 1.
		if (stageDone[stage] > 0)
		{
			stage++;
		}

		if (stage == 6)
		{
			// tutorial finished, return to the main menu
			selectedTrack = 0;
			CameraController.setMode(8);
			Application.gameScreen.setState(3);
			ScreenManager.setScreen(new MainMenu());
		}

		score = 0;
		return true;
	}
}
