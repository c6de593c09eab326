/*
 * Runs the slide after landing. Each onUpdate applies slope gravity against a fixed friction,
 * follows the road surface wherever Track.pickTrack hits it and otherwise keeps the integrated
 * height, then moves the model along. Once horizontal velocity falls below 0.5, it records the
 * result, may save a high score, switches the game manager to JumpHudScreen and advances the
 * session. onBegin chooses the model part from the fall flag and the landing kind.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.engine.ConfigStore;
import dormerix.graphics.GraphicsBuffer;

public final class JumpState implements RaceObserver
{
// ----------------------------------------------------------------------------------------------
// ATTRIBUTES
// ----------------------------------------------------------------------------------------------
	private float fVx, fVy;
	private float fX, fY;
	private float normal[];
	/**
	 * The landing kind. Value 2 is turned into 1 once the telemark time is over.
	 */
	private int iLanding;
	private boolean bFell, bSaved;
	/**
	 * Set only for landing kind 2. Otherwise it stays 0, so the elapsed-time tests in onUpdate are
	 * true on the first update.
	 */
	private long lTelemarkTime;

// ----------------------------------------------------------------------------------------------
// CONSTRUCTOR
// ----------------------------------------------------------------------------------------------
	public JumpState(float fX, float fY, float fVX, float fVY, boolean bInFell, boolean bInMissedTakeoff, int iInLanding)
	{
		fVx = fVy = 0;
		this.fX = this.fY = 0;
		normal = new float[3];
		bSaved = false;
		lTelemarkTime = 0;
	
		this.fX = fX;
		this.fY = fY;
		fVx = fVX;
		fVy = fVY;
		iLanding = iInLanding;
		bFell = bInFell;
		bTelemarkEnded = false;

	}

// ----------------------------------------------------------------------------------------------
// METHODS
// ----------------------------------------------------------------------------------------------
	public final void onBegin()
	{
		CameraController.setFov(80.0f);
		CameraController.setMode(1);
		bSaved = false;
		FlashEffect.enabled = true;
		if (bFell)
		{
			Application.vibrate(250);
			// Part indices here follow the load order in JumperModel; a fall and a landing use
			// different parts.
			SceneRenderer.getJumperModel().selectPart(3);
		}
		else
		{
			if (iLanding == 2)
			{
				SceneRenderer.getJumperModel().selectPart(6);
				// Starts the 2000 ms timer after which the telemark landing (2) falls back to
				// the normal one (1).
				lTelemarkTime = System.currentTimeMillis();
			}else
				SceneRenderer.getJumperModel().selectPart(7);
		}
	}

	public final void onUpdate(float f)
	{
		float fA = 5.0f;
		if (bFell)
			fA = 3.0f;
		// Gravity is scaled by the slope normal and opposed by friction fA, which is lower after a
		// fall (3) than after a landing (5).
		float fG = 9.81f * normal[0];
		// With a flat normal (0, 1), fG is 0 and fDX is -fA. That is -5 per second² after a
		// landing and -3 after a fall, which pulls fVx down toward the 0.5 stop.
		float fDX = normal[1] * fG - normal[1] * fA;
		float fDY = -normal[0] * fG + normal[0] * fA;
		float fNewX = fX + fVx * f + fDX * f * f / 2.0f;
		float fNewY = fY + fVy * f + fDY * f * f / 2.0f;
		float fOldX = fX, fOldY = fY;
		fVx = fVx + fDX * f;
		fVy = fVy + fDY * f;
		Math.sqrt(fVx*fVx + fVy*fVy);

		boolean bFound = false;
		if (true == Track.pickTrack(hitPoint, hitNormal, fNewX, fNewY, false))
		{
			bFound = true;
			fY = hitPoint[1];
			normal[1] = hitNormal[1];
			normal[0] = hitNormal[0];
		}
		// The height follows the track where it is hit. Otherwise it takes the free integrated
		// value, so the jumper can leave the surface.
		if (bFound)
			{}
		else
			fY = fNewY;
		fX = fNewX;
	
		SceneRenderer.getJumperModel().alignTo(fOldX, fOldY, fX, fY);
		SceneRenderer.getJumperModel().pickGround(fOldX, fOldY, false);
		
		if (fVx < 0.5f)
		{
			SceneRenderer.getJumperModel().selectPart(5);
			
			// The rank is one more than recordResult's return value, so a return of 0 gives rank
			// 1.
			AiPlayer.rank = 1 + Application.getGameManager().session.recordResult();
			// A high score is saved only outside game mode 1, on the player's turn and without a
			// fall. Whether the save succeeded is passed to JumpHudScreen.
			if (Application.getGameManager().session.state.gameMode != 1 && AiPlayer.isPlayerTurn() && !bFell)
			{
				if (!AchievementsScreen.isUnlocked(1))
					AchievementsScreen.unlock(1);
				bSaved = Application.highScores.saveRecord(Track.levelIndex, AiPlayer.lastDistance, AiPlayer.driverName);
			}

			Application.getGameManager().setState(new JumpHudScreen(bSaved));
			Application.getGameManager().session.advance();
		}

		// After the time is up, the telemark pose is replaced by part 4 and iLanding drops to 1,
		// so this runs only once.
		if (iLanding == 2 && System.currentTimeMillis() - lTelemarkTime > 2000)
		{
			iLanding = 1;
			SceneRenderer.getJumperModel().selectPart(4);
		}

		if (System.currentTimeMillis() - lTelemarkTime > 2000 && bTelemarkEnded==false)
		{
			bTelemarkEnded = true;
		}
	}

	/**
	 * Scratch buffers filled by Track.pickTrack. Only indices 0 and 1 are read.
	 */
	private float hitPoint[] = new float[3], hitNormal[] = new float[3];
	private boolean bTelemarkEnded;
	
	public final void onRender()
	{
		int iRightX = Application.screenWidth, iY = Application.screenHeight;

		GraphicsBuffer.drawImage(GameImages.pauseButton, iRightX, iY, Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	public final void onKeyReleased(int index)
	{
		if (index == Application.softKeyRight)
			GameManager.showPauseMenu();
	
	}

	public final void onKeyPressed(int i)
	{
	}	

	public final void onPointerEvent(ConfigStore cs)
	{
	}
}
