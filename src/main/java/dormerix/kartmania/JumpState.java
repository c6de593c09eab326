package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.engine.ConfigStore;
import dormerix.graphics.GraphicsBuffer;

/**
 * Ground-run phase after the flight: integrates motion along the track slope and finishes the
 * session once the forward speed drops.
 */
public final class JumpState implements RaceObserver
{
// ----------------------------------------------------------------------------------------------
// ATTRIBUTES
// ----------------------------------------------------------------------------------------------
	private float fVx, fVy;
	private float fX, fY;
	private float normal[];
	private int iNitro;
	private boolean isPlayer, bSaved;
	private long lNitroTime;

// ----------------------------------------------------------------------------------------------
// CONSTRUCTOR
// ----------------------------------------------------------------------------------------------
	public JumpState(float fX, float fY, float fVX, float fVY, boolean inIsPlayer, boolean bInIsStampede, int iNitroFlag)
	{
		fVx = fVy = 0;
		this.fX = this.fY = 0;
		normal = new float[3];
		bSaved = false;
		lNitroTime = 0;
	
		this.fX = fX;
		this.fY = fY;
		fVx = fVX;
		fVy = fVY;
		iNitro = iNitroFlag;
		isPlayer = inIsPlayer;
		bNitroEnded = false;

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
		if (isPlayer)
		{
			Application.vibrate2(250);
			// Part indices here follow the load order in JumperModel; the player and the other
			// racer use different parts.
			SceneRenderer.getEnvironment().selectPart(3);
		}
		else
		{
			if (iNitro == 2)
			{
				SceneRenderer.getEnvironment().selectPart(6);
				// Starts the 2000 ms timer after which nitro mode 2 falls back to mode 1.
				lNitroTime = System.currentTimeMillis();
			}else
				SceneRenderer.getEnvironment().selectPart(7);
		}
	}

	public final void onTilt(float f)
	{
		float fA = 5.0f;
		if (isPlayer)
			fA = 3.0f;
		// Gravity is scaled by the slope normal and opposed by friction fA, which is lower for the
		// player (3) than for others (5).
		float fG = 9.81f * normal[0];
		float fDX = normal[1] * fG - normal[1] * fA;
		float fDY = -normal[0] * fG + normal[0] * fA;
		// Constant-acceleration step: x + v*t + a*t*t/2, e.g. x=0, v=10, a=2, t=0.1 gives 1.01.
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
			// On a hit the height snaps to the track surface and the new normal drives the next
			// step's acceleration.
			fY = hitPoint[1];
			normal[1] = hitNormal[1];
			normal[0] = hitNormal[0];
		}
		if (bFound)
			{}
		else
			fY = fNewY;
		fX = fNewX;
	
		SceneRenderer.getEnvironment().alignTo(fOldX, fOldY, fX, fY);
		SceneRenderer.getEnvironment().pickGround(fOldX, fOldY, false);
		
		// Below 0.5 the run counts as stopped; this branch can run on several frames until the
		// state is replaced.
		if (fVx < 0.5f)
		{
			SceneRenderer.getEnvironment().selectPart(5);
			
			AiPlayer.counter = 1 + Application.getGameManager().session.recordResult();
			if (Application.getGameManager().session.state.gameMode != 1 && AiPlayer.isFinished() && !isPlayer)
			{
				if (!AchievementsScreen.isUnlocked(1))
					AchievementsScreen.unlock(1);
				bSaved = Application.highScores.saveRecord(Track.levelIndex, AiPlayer.lastOffset, AiPlayer.label);
			}

			Application.getGameManager().setState(new JumpHudScreen(bSaved));
			Application.getGameManager().session.advance();
		}

		if (iNitro == 2 && System.currentTimeMillis() - lNitroTime > 2000)
		{
			iNitro = 1;
			SceneRenderer.getEnvironment().selectPart(4);
		}

		if (System.currentTimeMillis() - lNitroTime > 2000 && bNitroEnded==false)
		{
			bNitroEnded = true;
		}
	}

	private float hitPoint[] = new float[3], hitNormal[] = new float[3];
	private boolean bNitroEnded;
	
	public final void onEnd()
	{
		int iRightX = Application.screenWidth, iY = Application.screenHeight;

		GraphicsBuffer.drawImage(GameImages.pauseButton, iRightX, iY, Graphics.BOTTOM | Graphics.RIGHT);
	}
	
	public final void onLapEvent(int index)
	{
		if (index == Application.softKeyRight)
			GameManager.showPauseMenu();
	
	}

	public final void onItemEvent(int i)
	{
	}	

	public final void onPointerEvent(ConfigStore cs)
	{
	}
}
