/*
 * Shows a congratulation screen for one achievement. The constructor can suspend the game, sets
 * the title and wraps the achievement name on "+". drawContent stacks the message, an icon and the
 * wrapped name lines. onSelect returns to the parent screen given to the constructor and resumes
 * the game only if this screen suspended it.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import dormerix.graphics.GraphicsBuffer;
import dormerix.engine.TextUtil;
import java.util.Vector;

public final class AchievementScreen extends GameScreen
{
	private boolean pauseGame;

	private Vector textLines;
	private String achievementName;
	private String message;

	public AchievementScreen(boolean pauseGame, ScreenManager parent, String achievement, String message)
	{
		this.pauseGame = pauseGame;
		this.message = message;
		// The game is paused only when pauseGame is set, and onSelect resumes it under the same
		// condition.
		if (this.pauseGame)
		{
			Application.getGameManager().suspend();
		}

		nextScreen = parent;

		achievementName = achievement;

		setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage,
			"ACHIEVEMENTS_CONGRATULATIONS")));

		try
		{
			// If wrapping throws, textLines stays null and drawContent will fail.
			textLines = TextUtil.wrapText(achievementName, "+",
				Application.screenWidth, 2);
			textLines.size();
		}
		catch (Exception ex){}
	}

	public void drawContent()
	{
		// Layout: with screenHeight 300 the message sits at y 100 and the icon 1.5 small-font
		// lines lower. The name lines start a small-font line and a third below the icon and are
		// one large-font height apart.
		int y0 = Application.screenHeight / 3;

		TextUtil.drawText(message, Application.screenWidth / 2, y0,
			17, 0);

		y0 += (int)(1.5f * Application.smallFont.getHeight());
		// Only achievementIcons[0] is drawn, whichever achievement is shown.
		GraphicsBuffer.drawImage(GameImages.achievementIcons[0], Application.screenWidth / 2, y0, 17);

		y0 += GameImages.achievementIcons[0].getHeight();
		y0 += Application.smallFont.getHeight();

		y0 += Application.smallFont.getHeight() / 3;

		final int lh = Application.largeFont.getHeight();
		GraphicsBuffer.setClip(0, 0, Application.screenWidth, Application.screenHeight);
		for (int i = 0; i < textLines.size(); i++)
		{
			TextUtil.drawText((String)textLines.elementAt(i), Application.screenWidth / 2,
				y0 + i * lh, 17, 2);
		}
	}

	public boolean onSelect()
	{
		if (pauseGame)
		{
			Application.getGameManager().resume();
		}
		ScreenManager.setScreen(nextScreen);
		return true;
	}
}
