package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.engine.ConfigStore;
import dormerix.graphics.GraphicsBuffer;

/**
 * In-air phase between the in-run (FlightState) and the outrun (JumpState): the jumper flies, the
 * player tilts with up and down and sets the landing with fire or a tap, and the touchdown on the
 * landing slope gives the distance.
 */
public final class Jumper implements RaceObserver
{
// ----------------------------------------------------------------------------------------------
// ATTRIBUTES
// ----------------------------------------------------------------------------------------------
	private float fVx, fVy;
	private float fX, fY;
	private float fSpeed, fTilt;
	private float fTimeInAir;
	private boolean bMissedTakeoff;
	// -1 until the landing is set, then 2 telemark or 1 normal; a touchdown without one is a fall (0)
	private int iLanding;
	private ScreenController screenController;
	// the wind of the weather screen, shown while the jumper is in the air
	private SpeedGauge windGauge = new SpeedGauge(90, Application.getGameManager().windSpeed);


// ----------------------------------------------------------------------------------------------
// CONSTRUCTORS
// ----------------------------------------------------------------------------------------------
	public Jumper(ScreenController screen, float fSpeed, float fX, float fY, boolean bMissedTakeoff)
	{
		fTilt = 0;
		fTimeInAir = 0.0f;
		iLanding = -1;

		this.fX = fX;
		this.fY = fY;
		this.fSpeed = fSpeed;
		this.bMissedTakeoff = bMissedTakeoff;

		// A missed take-off leaves the edge without the push upwards.
		fVx = fSpeed;
		// An initial upward speed of 2 unless the take-off was missed.
		fVy = bMissedTakeoff ? 0.0f : 2.0f;

		screenController = screen;
	}

// ----------------------------------------------------------------------------------------------
// METHODS
// ----------------------------------------------------------------------------------------------
	public final void onBegin()
	{
		// Part 2 is the flying body.
		SceneRenderer.getJumperModel().selectPart(2);
	}

	/**
	 * f is the frame's time step.
	 */
	public final void onUpdate(float f)
	{
		fTimeInAir = fTimeInAir + f;
		windGauge.update(f);

		// Lift grows with the forward speed and tilt takes it away whichever way the player tilts;
		// the air drag is the suit's factor.
		float fLift = 0.3f * fVx * (1.0f - Math.abs(fTilt));
		// For example, a factor of 1 and fVx of 20 give a drag of -1 per second squared.
		float fDX = -0.05f * GameProgress.getFactorY(0) * fVx;
		float fDY = -9.81f + fLift;
		// The position uses the velocity from before this step plus half the acceleration times f
		// squared. The velocities are updated only afterwards.
		float fNewX = fX + fVx * f + fDX * f * f / 2.0f;
		float fNewY = fY + fVy * f + fDY * f * f / 2.0f;
		// The old position is kept for aligning the model after fX and fY move on.
		float fOldX = fX, fOldY = fY;
		fVx = fVx + fDX * f;
		fVy = fVy + fDY * f;
		// fSpeed is updated before the touchdown test, so the score gets this frame's speed.
		fSpeed = (float)Math.sqrt(fVx*fVx + fVy*fVy);

		// The step from the old to the new position is cast against the landing slope; a hit is
		// the touchdown.
		if (Track.rayCastRoad(hitPoint, hitNormal, fNewX, fNewY, fX, fY) == 0)
		{
			// On a hit, fX and fY stay at the last in-air point, and hitPoint holds the contact.
			touchDown();
			return;
		}
		fX = fNewX;
		fY = fNewY;

		SceneRenderer.getJumperModel().alignTo(fOldX, fOldY, fX, fY);
		SceneRenderer.getJumperModel().pickGround(fOldX, fOldY, false);

		if (AiPlayer.isPlayerTurn())
		{
			// The drift is per frame and is not scaled by f.
			fTilt -= 0.02f;
			// Keeps fTilt at or above -1 after the drift.
			if (fTilt < -1.0f)
				fTilt = -1.0f;
		}

		// Tilt changes by 2 per second while a key is held. Down wins if both keys are held. The
		// bound is checked before adding, so fTilt can pass 1 or -1 by one step.
		if (Application.isDownHeld() && fTilt < 1.0f)
		{
			fTilt += f*2.0f;
		}
		else if (Application.isUpHeld() && fTilt > -1.0f)
		{
			fTilt -= f*2.0f;
		}
	}

	/**
	 * Scores the player's jump on the distance from the takeoff line and hands the speed along the
	 * slope to the outrun.
	 */
	private void touchDown()
	{
		// If no landing was set, the jump counts as a fall (0).
		int iLand = (iLanding == -1) ? 0 : iLanding;

		// The round is scored only on the player's turn, but the outrun state is set for every
		// jump.
		if (AiPlayer.isPlayerTurn())
		{
			// The speed in KM/H, as FlightState shows it.
			AiPlayer.simulateRound(Track.toJumpDistance(hitPoint[0]), iLand, fSpeed*5.0f);
		}

		// The part of the velocity along the slope, whose downhill direction is (ny, -nx).
		float fAlong = fVx * hitNormal[1] - fVy * hitNormal[0];
		// On a flat slope with normal (0, 1), fAlong is fVx and the outrun starts at (fVx, 0).
		screenController.setState(new JumpState(hitPoint[0], hitPoint[1], fAlong * hitNormal[1], -fAlong * hitNormal[0], iLand == 0, bMissedTakeoff, iLand));
	}

	/**
	 * Index 0 is x and index 1 is y. Both arrays are filled by Track.rayCastRoad.
	 */
	private float hitPoint[] = new float[3], hitNormal[] = new float[3];

	public final void onRender()
	{
		// Nothing is drawn while the game manager is suspended.
		if(!Application.getGameManager().isSuspended())
		{
			if (AiPlayer.isPlayerTurn())
			{
				int iGaugeHeight = GameImages.steeringIcon.getHeight();

				GraphicsBuffer.drawImage(	GameImages.steeringIcon,
									Application.screenWidth-(GameImages.steeringIcon.getWidth()<<1),
									(Application.screenHeight>>1),
									Graphics.VCENTER | Graphics.LEFT );
				// Moves the tilt marker by up to half the gauge height either way.
				GraphicsBuffer.drawImage(	GameImages.steeringAxeIcon,
									Application.screenWidth-GameImages.steeringIcon.getWidth(),
									(Application.screenHeight>>1) + (int)((fTilt/2.0f)*iGaugeHeight),
									Graphics.VCENTER | Graphics.LEFT );
			}

			if (Application.pointerEvents)
			{
				int iTextHeight = GameImages.downTouch.getHeight();
				// The down and up icons sit below and above the middle of the screen, on the left
				// edge.
				GraphicsBuffer.drawImage(GameImages.downTouch, 0, (Application.screenHeight>>1)+(iTextHeight>>1), Graphics.TOP | Graphics.LEFT);
				GraphicsBuffer.drawImage(GameImages.upTouch, 0, (Application.screenHeight>>1)-(iTextHeight>>1), Graphics.BOTTOM | Graphics.LEFT);
				// The landing prompt blinks until the landing is set.
				if (iLanding == -1 && ((int)(fTimeInAir*2))%2 == 0)
				{
					GraphicsBuffer.drawImage(GameImages.landTouch, Application.screenWidth/2, 4*Application.screenHeight/5-(iTextHeight>>1), Graphics.TOP | Graphics.HCENTER);
				}
			}

			windGauge.paint();
			GraphicsBuffer.drawImage(GameImages.pauseButton, Application.screenWidth, Application.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	public final void onKeyReleased(int index)
	{
		// The pause menu opens on release of the right soft key, not on press.
		if (index == Application.softKeyRight)
			GameManager.showPauseMenu();
	}

	public final void onKeyPressed(int i)
	{
		if (AiPlayer.isPlayerTurn())
		{
			if (i == Canvas.FIRE)
			{
				setLanding();
			}
		}
	}

	/**
	 * Only the first call counts: set less than 3 units above the slope it is a telemark, set
	 * earlier a normal landing.
	 */
	private void setLanding()
	{
		if (iLanding != -1)
			return;

		// A negative height falls outside the telemark range and gives a normal landing.
		float fHeight = Track.pickDistance(fX, fY);
		if (fHeight >= 0.0f && fHeight < 3.0f)
			iLanding = 2;
		else
			iLanding = 1;
	}

	public final void onPointerEvent(ConfigStore cs)
	{
		// A tap sets the landing on release, not on press.
		if (!cs.pressed)
		{
			// Only the middle half of the screen width sets the landing.
			if (cs.x > (Application.screenWidth>>2) && cs.x < (3*Application.screenWidth>>2))
			{
				setLanding();
			}
		}
	}
}
