/*
 * Lets the player cycle through tracks and shows, for the selected one, its picture, its name and
 * three medal icons. Each medal is labelled "x " plus what AchievementsScreen.getRecord returns
 * for that track and medal index. loadTrack refreshes the labels and picture whenever the
 * selection changes, and drawContent only paints what it cached. Keys mark an arrow button as
 * pressed, and the track changes on release in onButtonEvent.
 */
package dormerix.kartmania;

import dormerix.ui.Control;
import dormerix.ui.ImageButton;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;
import dormerix.engine.TextUtil;

public final class WorldCupTrackSelect extends GameScreen
{
	/**
	 * Static, so the chosen track survives leaving and reopening the screen. It wraps within
	 * JumpingHillMenu.trackImages, while drawContent also uses it to index HighScores.trackNames.
	 */
	private static int selectedTrack = 0;

	private String[] trackLabels = new String[3];

	private Viewport trackImage;

	public void initLayout() {}

	public WorldCupTrackSelect()
	{
		setButtons(null, null, GameImages.backButton, GameImages.backButton);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "WORLD_CUP_MEDALS")));
		loadTrack();

		// The arrows are vertically centred 150 pixels either side of the screen centre, with the
		// right one inset by its own width.
		int y = Application.screenHeight / 2 - GameImages.scrollLeft.getHeight() / 2;
		int x0 = Application.screenWidth / 2 - 150;
		int x1 = Application.screenWidth / 2 + 150 - GameImages.scrollRight.getWidth();

		ImageButton b;
		(b = new ImageButton(x0, y, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100)).setListener(this);
		b.setDirection(1.0F);
		addControl(b);
		(b = new ImageButton(x1, y, GameImages.scrollRight, GameImages.scrollRightWhite, 101)).setListener(this);
		b.setDirection(-1.0F);
		addControl(b);
	}

	public void drawContent()
	{
		int y = Application.screenHeight / 4;

		GraphicsBuffer.drawImage(trackImage, Application.screenWidth / 2, y, 3);
		trackImage.getHeight();

		y = Application.screenHeight / 2;

		GraphicsBuffer.drawImage(GameImages.selectIcon, Application.screenWidth / 2, y, 3);
		TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[selectedTrack]), Application.screenWidth / 2, y, 3, 0);

		y = y + Application.screenHeight / 6;

		int x;
		x = Application.screenWidth / 2 - 150;

		// Medal i is drawn at x + 100*i + 50 - sep, since the shift applies after the multiply.
		// Its label sits three quarters of an icon width further right, at the icon's mid-height.
		// With width 400 the medals sit at 100, 200 and 300 minus sep.
		int sep = GameImages.medalIcons[0].getWidth() / 2;
		for (int i = 0; i < 3; i++)
		{
			TextUtil.drawText(trackLabels[i], x + (i * 50 << 1) + 50 +
					3 * GameImages.medalIcons[0].getWidth() / 4 - sep,
					y + GameImages.medalIcons[0].getHeight() / 2, 6, 2);
			GraphicsBuffer.drawImage(GameImages.medalIcons[i],
					x + (i * 50 << 1) + 50 - sep, y, 17);
		}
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

		if (!held)
		{
			clearPressed();
			switch(command)
			{
				// The arrows act on the release, so a held button moves one track at a time.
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
		if (--selectedTrack < 0)
		{
			selectedTrack = JumpingHillMenu.trackImages.length-1;
		}
		loadTrack();
		return true;
	}

	public boolean nextTrack()
	{
		if (++selectedTrack >= JumpingHillMenu.trackImages.length)
		{
			selectedTrack = 0;
		}
		loadTrack();
		return true;
	}

	public boolean onFire()
	{
		return onSelect();
	}

	private void loadTrack()
	{
		trackLabels[0] = Application.smallFont.mapText("x " + AchievementsScreen.getRecord(selectedTrack, 0));
		trackLabels[1] = Application.smallFont.mapText("x " + AchievementsScreen.getRecord(selectedTrack, 1));
		trackLabels[2] = Application.smallFont.mapText("x " + AchievementsScreen.getRecord(selectedTrack, 2));

		// If loading throws, trackImage is not reassigned, so the previous track's picture stays.
		try
		{
			trackImage = ImageLoader.load(JumpingHillMenu.trackImages[selectedTrack]);
		}
		catch(Exception ex)
		{
		}
	}
}
