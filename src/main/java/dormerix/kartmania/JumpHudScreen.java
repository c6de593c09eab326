/*
 * HUD state shown after a jump. It draws the driver name and distance on the bottom belt, then the
 * points alone, then the points with the rank in brackets. Above that it stacks five scores that
 * appear one after another. All of this timing comes from elapsedTime, which onStart resets to
 * zero and onUpdate advances. A left soft key release moves on. In gameType 1 or 4 the next state
 * is a fresh ScreenController while the session is unfinished, and GameFlowScreen once it is
 * finished. In other modes the AI takes its remaining turns first when the session is unfinished,
 * then GameFlowScreen follows.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import javax.microedition.lcdui.Graphics;

public final class JumpHudScreen implements RaceCallbacks {
	private int ticks = 0;
	private boolean useTouch;
	/**
	 * The field is static, so every instance shares one timer; onStart resets it for each new HUD.
	 */
	private static float elapsedTime = 0.0f;

	public JumpHudScreen(boolean showTouchInfo) {
		useTouch = showTouchInfo;
	}

	public final void onStart() {
		elapsedTime = 0.0f;
		CameraController.setFov(80.0f);
		CameraController.setMode(6);
	}

	public final void onStop() { }

    public final void onUpdate(float delta) {
		elapsedTime += delta;
		ticks++;
	}

	public final void onRender() {
		if (Application.getGameManager().isSuspended()) {
			return;
		}

		// Points are truncated to one decimal: 12.37 becomes 123.7, then 123, then 12.3. Negative
		// values truncate toward zero, so -1.25 becomes -1.2.
		float bonus = (int) (AiPlayer.lastPoints * 10f) / 10f;

		GameImages.topBelt.getHeight();
		GameImages.topBelt.getWidth();
		// Offset from the screen bottom: the pause button height plus 1 pixel, so the belt sits
		// above the soft key row.
		int beltRow = GameImages.pauseButton.getHeight() + 1;

		GraphicsBuffer.drawImage(GameImages.bottomBelt, 0, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.LEFT);
		TextUtil.drawText(AiPlayer.driverName, 10, Application.screenHeight - beltRow - GameImages.bottomBelt.getHeight() / 2, Graphics.BOTTOM | Graphics.LEFT, 0);
		String ls = Application.smallFont.mapText(AiPlayer.lastDistance + "m");
		// The width of the distance text, drawn at x=4, places the points text 4 pixels to its
		// right, at strWidth + 8.
		int strWidth = Application.smallFont.measureText(ls);
		TextUtil.drawText(ls, 4, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.LEFT, 0);

		// From 3 to 4 time units the bonus is shown alone. After 4 the rank is added in
		// brackets.
		if (elapsedTime > 3.0f && elapsedTime <= 4.0f) {
			TextUtil.drawText(Application.smallFont.mapText(bonus + "p"), strWidth + 8, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.LEFT, 0);
		}

		if (elapsedTime > 4.0f) {
			TextUtil.drawText(Application.smallFont.mapText(bonus + "p (" + AiPlayer.rank + ")"), strWidth + 8, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.LEFT, 0);
		}

		// Vertical step between the five score rows is a fifth of the small belt's height. For a
		// 50 pixel belt, rows sit 0, 10, 20, 30 and 40 pixels above its base.
		int speed = GameImages.bottomBeltSmall.getHeight() / 5;
		// beltRow now marks the base of the small belt, stacked directly on top of the main belt.
		beltRow += GameImages.bottomBelt.getHeight();

		// scores appear one after another
		GraphicsBuffer.drawImage(GameImages.bottomBeltSmall, Application.screenWidth, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.RIGHT);
		// Scores appear at 0.8, 1.1, 1.4, 1.7 and 2.0 time units, one row higher each time.
		if (elapsedTime > .80f) TextUtil.drawText(Application.smallFont.mapText("" + AiPlayer.scores[0]), 					Application.screenWidth - 3, Application.screenHeight - beltRow, Graphics.BOTTOM | Graphics.RIGHT, 0);
		if (elapsedTime > 1.1f) TextUtil.drawText(Application.smallFont.mapText("" + AiPlayer.scores[1]), 					Application.screenWidth - 3, Application.screenHeight - beltRow - speed, Graphics.BOTTOM | Graphics.RIGHT, 0);
		if (elapsedTime > 1.4000001f) TextUtil.drawText(Application.smallFont.mapText("" + AiPlayer.scores[2]), 					Application.screenWidth - 3, Application.screenHeight - beltRow - (speed << 1), Graphics.BOTTOM | Graphics.RIGHT, 0);
		if (elapsedTime > 1.7f) TextUtil.drawText(Application.smallFont.mapText("" + AiPlayer.scores[3]), 					Application.screenWidth - 3, Application.screenHeight - beltRow - (speed * 3), Graphics.BOTTOM | Graphics.RIGHT, 0);
		if (elapsedTime > 2.0f) TextUtil.drawText(Application.smallFont.mapText("" + AiPlayer.scores[4]), 					Application.screenWidth - 3, Application.screenHeight - beltRow - (speed << 2), Graphics.BOTTOM | Graphics.RIGHT, 0);

		GraphicsBuffer.drawImage(GameImages.okButton, 0, Application.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		GraphicsBuffer.drawImage(GameImages.pauseButton, Application.screenWidth, Application.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public final void onKeyPressed(int i) { }

	public final void onKeyReleased(int j) {
		if (j == Application.softKeyLeft) {
			if (ChampionshipMenu.gameType == 1 || ChampionshipMenu.gameType == 4) {
				if (!Application.getGameManager().session.isFinished()) {
					Application.getGameManager().setState(new ScreenController());
				} else {
					// The rank is passed minus one, so first place becomes 0.
					Application.getGameManager().setState(new GameFlowScreen(AiPlayer.rank - 1));
				}

				return;
			}

			if (!Application.getGameManager().session.isFinished()) {
				AiPlayer.runTurns();
			}

			Application.getGameManager().setState(new GameFlowScreen(AiPlayer.rank - 1));
		}
	}

	public final boolean onTouch(ConfigStore event) {
		return false;
	}
}
