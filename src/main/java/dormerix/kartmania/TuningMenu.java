package dormerix.kartmania;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.Control;
import dormerix.ui.ImageButton;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * The career garage: the arrows choose one of the four upgrades of stage 0 (the stage the race
 * physics reads) and OK buys its next step with the career score. The bars show the stage
 * factors, with the part the next step would add in the upgrade colour.
 */
public final class TuningMenu extends GameScreen
{
	/**
	 * Ranges over 0..3.
	 */
	private int selectedUpgrade = 0;
	private String pointsText;
	private String upgradeText;
	private String costText;

	public TuningMenu()
	{
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_CAREER_GARAGE")));

		// The arrows are centred on the upgrade number, 150 pixels either side of centre as in
		// CareerScreen.
		int arrowY = getSelectorY() - GameImages.scrollLeft.getHeight() / 2;
		int arrowLeft = Application.screenWidth / 2 - 150;
		int arrowRight = Application.screenWidth / 2 + 150 - GameImages.scrollRight.getWidth();

		// Ids 101 (right) and 100 (left) must match onLeftKey, onRightKey and onButtonEvent.
		ImageButton rightArrow = new ImageButton(arrowRight, arrowY, GameImages.scrollRight, GameImages.scrollRightWhite, 101);
		rightArrow.setListener(this);
		rightArrow.setDirection(1.0f);
		addControl(rightArrow);

		ImageButton leftArrow = new ImageButton(arrowLeft, arrowY, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100);
		leftArrow.setListener(this);
		leftArrow.setDirection(-1.0f);
		addControl(leftArrow);

		refreshTexts();
	}

	/**
	 * The upgrade number sits above the level squares and the cost line, which sit on the footer.
	 */
	private static int getSelectorY()
	{
		return Application.screenHeight - GameImages.footerImage.getHeight() - 2 * GameImages.whiteSquare.getHeight()
				- 2 * Application.smallFont.getHeight();
	}

	private void refreshTexts()
	{
		pointsText = Application.texts.getString(OptionsScreen.currentLanguage, "ID_CAREER_POINTS")
				+ Application.smallFont.mapText(" " + GameProgress.score);
		// For example, selectedUpgrade 0 shows "1/4".
		upgradeText = Application.smallFont.mapText((selectedUpgrade + 1) + "/4");
		// -1 means the upgrade has no step left: no cost is shown.
		int cost = GameProgress.getNextChunkValue(0, selectedUpgrade);
		// For example, a cost of 250 shows as "-250".
		costText = Application.smallFont.mapText(cost == -1 ? "" : "-" + cost);
	}

	public final void drawContent()
	{
		int fontHeight = Application.smallFont.getHeight();
		int y = GameImages.header.getHeight() + fontHeight / 2;
		TextUtil.drawText(pointsText, Application.screenWidth / 2, y, 17, 0);

		// Stat bars: the stage factors in statBar, the next step's additions in statBarUpgrade,
		// both cut from the full grey bar.
		y += 2 * fontHeight;
		int left = Application.screenWidth / 2 - 150;
		GraphicsBuffer.drawImage(GameImages.kartStatsIcon, left, y, 20);

		Stage stage = GameProgress.getStage(0);
		float[] factors = {stage.factorX, stage.factorY, stage.factorZ};
		AnimFrame next = GameProgress.getNextChunk(0, selectedUpgrade);

		int barX = left + GameImages.kartStatsIcon.getWidth() + 6;
		int barWidth = GameImages.statBarGrey.getWidth();
		int barHeight = GameImages.statBarGrey.getHeight();
		// The clip is saved once. clipRect intersects with the current clip, so without restoring
		// it each bar would be cut to the previous one.
		int clipX = GraphicsBuffer.getClipX();
		int clipY = GraphicsBuffer.getClipY();
		int clipWidth = GraphicsBuffer.getClipWidth();
		int clipHeight = GraphicsBuffer.getClipHeight();
		for (int i = 0; i < 3; i++)
		{
			int barY = y + i * (barHeight + 4);
			GraphicsBuffer.drawImage(GameImages.statBarGrey, barX, barY, 20);
			// next is null when no step is left, and then no upgrade part is drawn.
			if (next != null)
			{
				// The upgrade bar is drawn out to factor plus addition, and the normal bar is
				// drawn over it out to the factor. For example, a 100 px bar with a factor of 0.4
				// and an addition of 0.1 leaves pixels 40..50 in the upgrade colour.
				GraphicsBuffer.clipRect(barX, barY, (int)(barWidth * (factors[i] + next.values[i])), barHeight);
				GraphicsBuffer.drawImage(GameImages.statBarUpgrade, barX, barY, 20);
				GraphicsBuffer.setClip(clipX, clipY, clipWidth, clipHeight);
			}
			GraphicsBuffer.clipRect(barX, barY, (int)(barWidth * factors[i]), barHeight);
			GraphicsBuffer.drawImage(GameImages.statBar, barX, barY, 20);
			GraphicsBuffer.setClip(clipX, clipY, clipWidth, clipHeight);
		}

		// Upgrade number, its bought steps as white squares out of four, then the next step's
		// cost.
		y = getSelectorY();
		TextUtil.drawText(upgradeText, Application.screenWidth / 2, y, 3, 0);

		y += fontHeight;
		// A level of -1 means none bought. A level of 1 gives two white and two red squares.
		int level = GameProgress.getStageProgress(0, selectedUpgrade);
		int squareWidth = GameImages.whiteSquare.getWidth() + 2;
		// The four squares are centred, each with a 2 px gap.
		int startX = (Application.screenWidth - 4 * squareWidth) / 2;
		for (int i = 0; i < 4; i++)
		{
			GraphicsBuffer.drawImage(i <= level ? GameImages.whiteSquare : GameImages.redSquare, startX + i * squareWidth, y, 20);
		}

		y += 2 * GameImages.whiteSquare.getHeight();
		TextUtil.drawText(costText, Application.screenWidth / 2, y, 17, 0);
	}

	/**
	 * Buys the next step of the chosen upgrade; advance leaves the score alone when it cannot pay
	 * or no step is left.
	 */
	public final boolean onSelect()
	{
		GameProgress.advance(0, selectedUpgrade, true);
		refreshTexts();
		return true;
	}

	public final boolean onFire()
	{
		return onSelect();
	}

	public final boolean onBack()
	{
		ScreenManager.setScreen(new CareerScreen());
		return true;
	}

	public final boolean onLeftKey()
	{
		Control arrow = findControl(100);
		if (arrow != null)
		{
			// A key only presses the arrow. The choice changes on release, in onButtonEvent.
			arrow.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onRightKey()
	{
		Control arrow = findControl(101);
		if (arrow != null)
		{
			arrow.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onButtonEvent(int id, boolean held)
	{
		// The base class gets the event first. Only ids it leaves are handled here.
		if (super.onButtonEvent(id, held))
		{
			return true;
		}
		// The arrows act on release and wrap over the four upgrades.
		if (!held)
		{
			clearPressed();
			if (id == 100)
			{
				// Adding 3 modulo 4 steps back without going negative: 0 becomes 3.
				selectedUpgrade = (selectedUpgrade + 3) % 4;
				refreshTexts();
				return true;
			}
			if (id == 101)
			{
				selectedUpgrade = (selectedUpgrade + 1) % 4;
				refreshTexts();
				return true;
			}
		}
		return false;
	}
}
