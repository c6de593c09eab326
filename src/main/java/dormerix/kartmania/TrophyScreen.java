package dormerix.kartmania;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.MenuTitle;

/**
 * End of the career: the final place, with its medal for places 0 to 2. OK leads back to the
 * main menu.
 */
public final class TrophyScreen extends GameScreen
{
	private int place;
	private String placeText;

	public TrophyScreen(int place)
	{
		this.place = place;

		setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CHAMPIONSHIPS_RESULTS")));

		// Only the number part goes through mapText. Place 0 reads " 1.".
		placeText = Application.texts.getString(OptionsScreen.currentLanguage, "ID_SEASON_STANDING")
				+ Application.smallFont.mapText(" " + (place + 1) + ".");
	}

	public final void drawContent()
	{
		int y = Application.screenHeight / 2;
		// medalIcons holds gold, silver and bronze for places 0, 1 and 2.
		if (place >= 0 && place < GameImages.medalIcons.length)
		{
			// Anchor 33 is HCENTER | BOTTOM, so the medal sits on the middle line. The text below
			// uses 17 (HCENTER | TOP), one font height lower.
			GraphicsBuffer.drawImage(GameImages.medalIcons[place], Application.screenWidth / 2, y, 33);
		}
		TextUtil.drawText(placeText, Application.screenWidth / 2, y + Application.smallFont.getHeight(), 17, 0);
	}

	public final boolean onSelect()
	{
		Application.getInstance().returnToMenu();
		return true;
	}

	public final boolean onFire()
	{
		return onSelect();
	}
}
