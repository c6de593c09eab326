/*
 * Pre-jump state that counts down, then moves its host to a FlightState starting at a fixed point.
 * onBegin moves the session to the next jumper, lets the AI take its turns when it is not the
 * player's turn, and places the jumper model and camera. onUpdate lowers the countdown, and when
 * it drops below zero the same hand-over happens. Any key release except the right soft key skips
 * ahead, while the right soft key opens the pause menu. A pointer release counts as a key release,
 * and run, from TimerTask, also makes the hand-over.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import java.util.TimerTask;
import javax.microedition.lcdui.Graphics;

public final class CountdownScreen extends TimerTask implements RaceObserver {
	private ScreenController host;
	/**
	 * The constructor replaces the 20 with 15, so each countdown starts from 15.
	 */
	private float countdown = 20f;
	/**
	 * startX and startY are only set in onBegin; before that they hold the default 0. elapsed
	 * grows three times as fast as countdown and only drives the blinking prompt.
	 */
	private float startX, startY, elapsed = 0;

	public CountdownScreen(ScreenController stateHost) {
		host = stateHost;
		SceneRenderer.clearColorEnabled = true;

		countdown = 15f;
	}

	public final void run() {
		host.setState(new FlightState(host, startX, startY));
	}

	public final void onBegin() {
		FlashEffect.enabled = false;

		Application.getGameManager().session.nextJumper();
		if (!AiPlayer.isPlayerTurn()) {
			AiPlayer.runTurns();
		}

		// The start point is the track start moved by +0.25 in x and -0.4 in y.
		startX = Track.startPosition[0] + 0.25f;
		startY = Track.startPosition[1] + -0.4f;

		// The model is aimed at a point 10 units further along x at the same y.
		SceneRenderer.getJumperModel().alignTo(startX, startY, startX + 10f, startY);
		SceneRenderer.getJumperModel().selectPart(1);
		CameraController.setFov(50.0f);
		CameraController.setMode(7);
	}

	public final void onUpdate(float speed) {
		// With the multiplier of 3 the prompt check `(int) elapsed % 4 < 2` shows the text for 2
		// of every 4 elapsed units. That is 2/3 of a countdown unit on, then 2/3 off.
		elapsed += speed * 3f;
		countdown -= speed;

		if (countdown < 0.0f) {
			host.setState(new FlightState(host, startX, startY));
		}
	}

	public final void onKeyReleased(int button) {
		if (button == Application.softKeyRight) {
			GameManager.showPauseMenu();
			return;
		}

		host.setState(new FlightState(host, startX, startY));
	}

	public final void onKeyPressed(int i) {
	}

	public final void onPointerEvent(ConfigStore event) {
		// Presses are ignored. A release acts like a left soft key release.
		if (event.pressed) return;

		onKeyReleased(Application.softKeyLeft);
	}

	public final void onRender() {
		if (Application.getGameManager().isSuspended()) {
			return;
		}

		GraphicsBuffer.drawImage(GameImages.topBelt, 0, 0, Graphics.TOP | Graphics.LEFT);
		GraphicsBuffer.drawImage(GameImages.timeBelt, GameImages.topBelt.getWidth() + 4, 0, Graphics.TOP | Graphics.LEFT);
		TextUtil.drawText(Application.smallFont.mapText(" " + 1 + ". ") + AiPlayer.driverName, 0, 0, Graphics.TOP | Graphics.LEFT, 0);
		// The value shown is truncated: 14.7 shows as 14, and -0.3 shows as 0.
		TextUtil.drawText(Application.smallFont.mapText(" " + ((int) countdown)), GameImages.topBelt.getWidth() + 18, 0, Graphics.TOP | Graphics.LEFT, 0);
		GraphicsBuffer.drawImage(countdown > 15 ? GameImages.yellowDot : GameImages.greenDot, GameImages.topBelt.getWidth() + 9, 4, Graphics.TOP | Graphics.LEFT);
		GraphicsBuffer.drawImage(GameImages.okButton, 0, Application.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
		GraphicsBuffer.drawImage(GameImages.pauseButton, Application.screenWidth, Application.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

		// blinking prompt
		if (((int) elapsed) % 4 < 2) {
			String s = Application.texts.getString(OptionsScreen.currentLanguage, (Application.pointerEvents) ? "ID_PRESS_TOUCH" : "ID_PRESS_ANY_KEY");
			TextUtil.drawText(s, Application.screenWidth >> 1, Application.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}
}
