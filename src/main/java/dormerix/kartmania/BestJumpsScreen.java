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
	 * Per instance, so it starts at the first track each time the screen opens.
	 */
	private int selectedTrack = 0;

	public BestJumpsScreen()
	{
		setSoftKeys(null, null, GameImages.backIcon, GameImages.backIcon);
		setTitle(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "ID_BEST_JUMPS")));
		GameImages.rightArrowPressed.getHeight();

		int y = Application.screenHeight / 4 - GameImages.rightArrow.getHeight() / 2;
		// Arrows sit 1/40 of the width in from each edge, a quarter of the way down.
		int x0 = Application.screenWidth / 40;
		int x1 = Application.screenWidth - Application.screenWidth / 40 - GameImages.rightArrowPressed.getWidth();

		ImageButton b;

		(b = new ImageButton(x1, y, GameImages.rightArrow, GameImages.rightArrowPressed, 101)).setListener(this);
		b.setDirection(1.0F);
		addControl(b);
		(b = new ImageButton(x0, y, GameImages.leftArrow, GameImages.leftArrowPressed, 100)).setListener(this);
		b.setDirection(-1.0F);
		addControl(b);
	}

	public void paint()
	{
		int lh = Application.smallFont.getHeight();
		// Screen split into 16 columns; the name sits at column 6 and the distance at column 13.
		int columnWidth = Application.screenWidth / 16;

		int y0 = Application.screenHeight / 4;
		TextUtil.measureText(Application.texts.getText(OptionsScreen.currentLanguage, HighScores.trackNames[selectedTrack]), 0);
		TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, HighScores.trackNames[selectedTrack])
			,Application.screenWidth / 2,
			y0, 3, 0);
		y0 += Application.smallFont.getHeight();

		GraphicsBuffer.drawImage(GameImages.line, Application.screenWidth >> 1, y0, 3);

		// The score list never starts above mid-screen.
		if (y0 < Application.screenHeight / 2)
		{
			y0 = Application.screenHeight / 2;
		}
		y0 += lh;

		// The scores are read from Application.soundManager.trackScores.
		Vector scores = Application.soundManager.trackScores[selectedTrack];
		// Always five rows; rows past the stored scores show placeholders.
		for (int i = 0; i < 5; i++)
		{
			TextUtil.drawText(Application.smallFont.convert((i + 1) + "."), 0, y0 + i * lh,
				6, 0);

			if (i < scores.size())
			{
				ScoreEntry e = (ScoreEntry)scores.elementAt(i);
				TextUtil.drawText(e.name, columnWidth * 6, y0 + i * lh,
				3, 0);
				TextUtil.drawText(Application.smallFont.convert(e.time + "m"), columnWidth * 13, y0 + i * lh,
					3, 0);
			}
			else
			{
				TextUtil.drawText(Application.smallFont.convert("..."), columnWidth * 7, y0 + i * lh,
					3, 0);
				TextUtil.drawText(Application.smallFont.convert("..."), columnWidth * 13, y0 + i * lh,
					3, 0);
			}
		}
	}

	public void update(float delta)
	{
		animTime += delta * 3.0f;
	}

	public boolean onBack()
	{
		ScreenManager.setCurrent(new WorldCupMenu());
		return true;
	}

	public boolean pressLeft()
	{
		Control b;
		if ((b = findControl(100)) != null)
		{
			b.setPressed(true);
			return true;
		}
		return false;
	}

	public boolean pressRight()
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
	 * @param repeated true if its not the first invocation in current loop
	 * @return true if command has been handled
	 */
	public boolean handleCommand(int command, boolean repeated)
	{
		if (super.handleCommand(command, repeated))
		{
			return true;
		}

		// Repeated invocations are ignored so a held button moves one track at a time.
		if (!repeated)
		{
			beforeCommand();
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

	/**
	 * Wraps around the full track name list.
	 */
	public boolean previousTrack()
	{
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

	public boolean handleBack()
	{
		return onConfirm();
	}
}
