/*
 * Shows the five best jump distances for one track at a time, and lets the player cycle through
 * every name in HighScores.trackNames with two arrow buttons or the left and right keys. A key
 * press only marks the matching button as pressed; the track changes in onButtonEvent when the
 * release arrives. drawContent reads selectedTrack on every paint, so the change shows on the next
 * frame. Back returns to WorldCupMenu.
 */
package dormerix.kartmania;

import dormerix.ui.Control;
import dormerix.ui.ImageButton;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import dormerix.graphics.GraphicsBuffer;
import dormerix.engine.TextUtil;
import java.util.Vector;

public final class BestJumpsScreen extends GameScreen
{
	/**
	 * Index into HighScores.trackNames and trackScores. previousTrack and nextTrack keep it in
	 * 0..trackNames.length-1, and each new screen starts at the first track.
	 */
	private int selectedTrack = 0;

	public BestJumpsScreen()
	{
		setButtons(null, null, GameImages.backButton, GameImages.backButton);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_BEST_JUMPS")));
		GameImages.scrollRightWhite.getHeight();

		// Both arrows sit on the track-name row, a quarter of the way down, each inset by a
		// fortieth of the width; command 100 is left and 101 is right.
		int y = Application.screenHeight / 4 - GameImages.scrollRight.getHeight() / 2;
		int x0 = Application.screenWidth / 40;
		int x1 = Application.screenWidth - Application.screenWidth / 40 - GameImages.scrollRightWhite.getWidth();

		ImageButton b;

		(b = new ImageButton(x1, y, GameImages.scrollRight, GameImages.scrollRightWhite, 101)).setListener(this);
		b.setDirection(1.0F);
		addControl(b);
		(b = new ImageButton(x0, y, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100)).setListener(this);
		b.setDirection(-1.0F);
		addControl(b);
	}

	public void drawContent()
	{
		int lh = Application.smallFont.getHeight();
		int columnWidth = Application.screenWidth / 16;

		int y0 = Application.screenHeight / 4;
		TextUtil.measureText(Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[selectedTrack]), 0);
		TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[selectedTrack])
			,Application.screenWidth / 2,
			y0, 3, 0);
		y0 += Application.smallFont.getHeight();

		GraphicsBuffer.drawImage(GameImages.line, Application.screenWidth >> 1, y0, 3);

		// Keeps the table in the lower half even when the title and separator end higher up.
		if (y0 < Application.screenHeight / 2)
		{
			y0 = Application.screenHeight / 2;
		}
		y0 += lh;

		// The scores are read from Application.highScores.trackScores.
		Vector scores = Application.highScores.trackScores[selectedTrack];
		// Always five rows: positions beyond the list's size print "..." in both columns, so a
		// track with two scores shows rows 3 to 5 empty. Columns are sixteenths of the width; with
		// width 240, names sit at x 90 and distances at x 195.
		for (int i = 0; i < 5; i++)
		{
			TextUtil.drawText(Application.smallFont.mapText((i + 1) + "."), 0, y0 + i * lh,
				6, 0);

			if (i < scores.size())
			{
				ScoreEntry e = (ScoreEntry)scores.elementAt(i);
				TextUtil.drawText(e.name, columnWidth * 6, y0 + i * lh,
				3, 0);
				TextUtil.drawText(Application.smallFont.mapText(e.distance + "m"), columnWidth * 13, y0 + i * lh,
					3, 0);
			}
			else
			{
				TextUtil.drawText(Application.smallFont.mapText("..."), columnWidth * 6, y0 + i * lh,
					3, 0);
				TextUtil.drawText(Application.smallFont.mapText("..."), columnWidth * 13, y0 + i * lh,
					3, 0);
			}
		}
	}

	public void update(float delta)
	{
		// Makes elapsedTime run three times faster than real time.
		elapsedTime += delta * 3.0f;
	}

	public boolean onBack()
	{
		ScreenManager.setScreen(new WorldCupMenu());
		return true;
	}

	public boolean onLeftKey()
	{
		Control b;
		if ((b = findControl(100)) != null)
		{
			b.setPressed(true);
			return true;
		}
		return false;
	}

	public boolean onRightKey()
	{
		Control b;
		if ((b = findControl(101)) != null)
		{
			b.setPressed(true);
			return true;
		}
		return false;
	}

	/**
	 * Handles the command from shortcut button or other controls
	 * @param command command id
	 * @param held true on the press, false on the release
	 * @return true if command has been handled
	 */
	public boolean onButtonEvent(int command, boolean held)
	{
		if (super.onButtonEvent(command, held))
		{
			return true;
		}

		// The arrows act on the release, so a held button moves one track at a time.
		if (!held)
		{
			clearPressed();
			switch(command)
			{
				case 100:
					return previousTrack();

				case 101:
					return nextTrack();
			}
		}

		return false;
	}

	public boolean previousTrack()
	{
		// Wraps around: from the first track it goes to the last, index 18 with 19 names.
		if (--selectedTrack < 0)
		{
			selectedTrack = HighScores.trackNames.length-1;
		}
		return true;
	}

	public boolean nextTrack()
	{
		if (++selectedTrack >= HighScores.trackNames.length)
		{
			selectedTrack = 0;
		}
		return true;
	}

	public boolean onFire()
	{
		return onSelect();
	}
}
