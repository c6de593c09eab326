/*
 * Moves the jumper down the in-run. Each onUpdate steps position and velocity under an
 * acceleration taken from the current slope normal, snaps the height to the track through
 * Track.pickTrack, and turns the model along the step just taken. The up and down keys move
 * fNDecay, which both lowers that acceleration and sets where the steering marker is drawn in
 * onRender. Control passes to a new Jumper in one of two ways: automatically past the takeoff
 * threshold, or early when the player presses fire or taps the middle of the screen within 10
 * units of the line. onBegin has to run before the first onUpdate, because with a zero normal the
 * acceleration is zero and the jumper never moves.
 */
package dormerix.kartmania;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;

/**
 * In-run phase: integrates motion along the slope, lets the player tilt with up and down, and
 * switches to the in-air state (Jumper) past the takeoff line.
 */
public final class FlightState implements RaceObserver
{
// ----------------------------------------------------------------------------------------------
// ATTRIBUTES
// ----------------------------------------------------------------------------------------------
	private float fVx, fVy;
	private float fX, fY;
	/**
	 * normal keeps the x and y of the last track normal that was hit. fNDecay is the tilt input,
	 * which steering keeps near -1..1.
	 */
	private float normal[], fSpeed, fNDecay;
	private boolean bFinished;
	/**
	 * Seconds added up since construction. Only used to time the blinking take-off hint.
	 */
	private float fTimeInAir;
	private ScreenController screenController;


// ----------------------------------------------------------------------------------------------
// CONSTRUCTORS
// ----------------------------------------------------------------------------------------------
	public FlightState(ScreenController screen, float fX, float fY)
	{
		new Random();
		fVx = fVy = 0;
		this.fX = this.fY = 0;
		normal = new float[3];
		fSpeed = 0.0f;
		fNDecay = 0;
		bFinished = false;
		fTimeInAir = 0.0f;

		this.fX = fX;
		this.fY = fY;

	 	screenController = screen;

		SceneRenderer.clearColorEnabled = false;
	}

// ----------------------------------------------------------------------------------------------
// METHODS
// ----------------------------------------------------------------------------------------------
	public final void onBegin()
	{
		CameraController.setFov(100.0f);
		CameraController.setMode(2);

		SceneRenderer.getJumperModel().selectPart(0);

		fVy = fVx = 0;
	
		// Only the starting x matters here, since y is replaced by the track height at that x.
		// Copying the normal gives the first update a slope to accelerate along.
		Track.pickTrack(hitPoint, hitNormal, fX, fY, true);
		fY = hitPoint[1];
		normal[1] = hitNormal[1];
		normal[0] = hitNormal[0];
	}

	public final void onUpdate(float f)
	{
		fTimeInAir = fTimeInAir + f;
	
		// The acceleration runs along the slope tangent (normal[1], -normal[0]) scaled by fG - fA.
		// Example with normal (0.5, 0.866), factor 1 and fNDecay 0: fG = 2.905, fDX = 2.516, fDY =
		// -1.453. At fNDecay -1, fA = 2 and the scale drops to 0.905.
		float fA = 2.0f*Math.abs(fNDecay);
		float fG = 5.81f * normal[0] * GameProgress.getFactorX(0);
		float fDX = normal[1] * fG - normal[1] * fA;
		float fDY = -normal[0] * fG + normal[0] * fA;
		// Constant-acceleration step x + v·t + a·t²/2. The velocity is updated only afterwards, so
		// the position uses the velocity from the start of the frame.
		float fNewX = fX + fVx * f + fDX * f * f / 2.0f;
		float fNewY = fY + fVy * f + fDY * f * f / 2.0f;
		float fOldX = fX, fOldY = fY;
		fVx = fVx + fDX * f;
		fVy = fVy + fDY * f;
		// The magnitude is kept for the km/h readout and for the speed handed to Jumper.
		fSpeed = (float)Math.sqrt(fVx*fVx + fVy*fVy);
		boolean bFound = false;

		// when the track is not hit the height is left unchanged
		if (true == Track.pickTrack(hitPoint, hitNormal, fNewX, fNewY, true))
		{
			bFound = true;
			fY = hitPoint[1];
			normal[1] = hitNormal[1];
			normal[0] = hitNormal[0];
		}
		fX = fNewX;

		SceneRenderer.getJumperModel().alignTo(fOldX, fOldY, fX, fY);
		SceneRenderer.getJumperModel().pickGround(fOldX, fOldY, true);
		
		boolean bMissed = !bFound;
		// Lowering the threshold to -3 when finished means the switch happens only 3 units past
		// the takeoff line instead of at it.
		float f2 = 0.0f;
		// On the player's turn, fNDecay drifts 0.02 toward -1 on every update, independent of
		// frame time.
		if (AiPlayer.isPlayerTurn())
		{
			fNDecay -= 0.02f;
			if (fNDecay < -1.0f)
				fNDecay = -1.0f;
			f2 = -3.0f;
		}
		// The test is fX > takeoffX - f2. With takeoffX 100 it passes beyond 100 normally and
		// beyond 103 on the player's turn.
		if (Track.level.takeoffX - fX < f2)
		{
			// Missing the track halves the speed handed to the Jumper and marks it true.
			if (bMissed == true && OptionsScreen.optionsFlag == false) 
				screenController.setState(new Jumper(screenController, fSpeed/2.0f, fX, fY, true));
			else
				screenController.setState(new Jumper(screenController, fSpeed, fX, fY, false));
		}

		// Each held key moves fNDecay by 2 per second. Down wins when both are held, and the
		// bounds are checked before the step, so one step can go slightly past ±1.
		if (Application.isDownHeld() && fNDecay < 1.0f)
		{
			fNDecay += f*2.0f;
		}
		else if (Application.isUpHeld() && fNDecay > -1.0f)
		{
			fNDecay -= f*2.0f;
		}
	}

	/**
	 * Scratch buffers filled by Track.pickTrack. Only indices 0 and 1 are read.
	 */
	private float hitPoint[] = new float[3], hitNormal[] = new float[3];
	
	public final void onRender()
	{
		if(!Application.getGameManager().isSuspended())
		{
			if (AiPlayer.isPlayerTurn())
			{
				GameImages.steeringAxeIcon2.getWidth();
				int iTextHeight = Application.smallFont.getHeight();
				int iTextHeight2 = GameImages.steeringAxeIcon2.getHeight();
				int iTextHeight3 = GameImages.steeringIcon2.getHeight();
  				
				GraphicsBuffer.drawImage(	GameImages.steeringIcon2, 
									Application.screenWidth-(GameImages.steeringIcon2.getWidth()<<1), 
									(Application.screenHeight>>1), 
									Graphics.VCENTER | Graphics.LEFT );
				// Maps fNDecay onto up to half the icon height around the centre. A 40 px icon at
				// fNDecay 0.5 puts the marker 10 px below centre.
				int iAxePosOffset = (int)((fNDecay/2.0f)*iTextHeight3);
				GraphicsBuffer.drawImage(	GameImages.steeringAxeIcon2, 
									Application.screenWidth-GameImages.steeringIcon2.getWidth(), 
									(Application.screenHeight>>1)+ iAxePosOffset, 
									Graphics.VCENTER | Graphics.LEFT );

				// The speed times 50 is shown to one decimal place. For example, fSpeed 3.47 gives
				// 173, which shows as "17.3".
				String r = new String(((int)(fSpeed*50.0f))/10 + "." + (((int)(fSpeed*50.0f))%10));
				StringBuffer s = new StringBuffer();

				s.append(r).append(" KM/H");

				// Two belt images are drawn side by side, right-anchored at the screen edge and
				// one belt width to its left.
				GraphicsBuffer.drawImage(	GameImages.timeBelt,
									Application.screenWidth,
									Application.screenHeight-iTextHeight2- iTextHeight*2, Graphics.BOTTOM | Graphics.RIGHT);
				GraphicsBuffer.drawImage(	GameImages.timeBelt,
									Application.screenWidth-GameImages.timeBelt.getWidth(),
									Application.screenHeight-iTextHeight2- iTextHeight*2, Graphics.BOTTOM | Graphics.RIGHT);

				TextUtil.drawText(	Application.smallFont.mapText(s.toString()),
									Application.screenWidth-(GameImages.timeBelt.getWidth()/10),
									Application.screenHeight-iTextHeight2- iTextHeight*2, Graphics.BOTTOM | Graphics.RIGHT, 0);
			}

		    if (Application.gameScreen.hasPointerEvents())
	    	{
		    	int iRightX = 0, iTextHeight = GameImages.downTouch.getHeight();
		    	GraphicsBuffer.drawImage(GameImages.downTouch, iRightX, (Application.screenHeight>>1)+(iTextHeight>>1), Graphics.TOP | Graphics.LEFT);
				GraphicsBuffer.drawImage(GameImages.upTouch, iRightX, (Application.screenHeight>>1)-(iTextHeight>>1), Graphics.BOTTOM | Graphics.LEFT);
				int iYAddHigh = 4*Application.screenHeight/5;
				// The hint is visible in the first half of each second of fTimeInAir (for example
				// 0.0–0.5 s) and hidden in the second half.
				if (GameImages.takeOffTouch != null && OptionsScreen.optionsFlag == false)
	    		if (((int)(fTimeInAir*2))%2 == 0)
	    		{
	    			GraphicsBuffer.drawImage(GameImages.takeOffTouch, Application.screenWidth/2, iYAddHigh-(iTextHeight>>1), Graphics.TOP | Graphics.HCENTER);
	    		}
	    	}

		    // The pause button is drawn whenever the game is not suspended, on any turn.
		    int iRightX = Application.screenWidth, iY = Application.screenHeight;
		
		    GraphicsBuffer.drawImage(GameImages.pauseButton, iRightX, iY, Graphics.BOTTOM | Graphics.RIGHT);
	    }
	}
	
	public final void onKeyReleased(int index)
	{
		if (index == Application.softKeyRight)
			GameManager.showPauseMenu();
	
	}

	public final void onKeyPressed(int i)
	{
	
		if (AiPlayer.isPlayerTurn())
		{
			// Fire only triggers a landing on the player's turn.
			if (i == Canvas.FIRE)
			{
				triggerLanding();
			}
		}
	}

	/**
	 * The test passes once fX > takeoffX - 10. With takeoffX 100, a request only counts after x
	 * 90. The current x and speed carry over into the Jumper.
	 */
	private void triggerLanding()
	{
	
		// Landing can be triggered only within 10 units of the takeoff line; it restarts from the
		// take-off height.
		if (Track.level.takeoffX - fX < 10.0f)
		{
			float fY = Track.level.takeoffY;
			screenController.setState(new Jumper(screenController, fSpeed, fX, fY, false));
		}
	}
		
	public final void onPointerEvent(ConfigStore cs)
	{
		// Acts on release, and only when x lies strictly inside the middle half of the screen. On
		// a 240-wide screen that is 60 < x < 180. Unlike the fire key, there is no player-turn
		// check here.
		if (!cs.pressed)
		{
			if (cs.x > (Application.screenWidth>>2) && cs.x < (3*Application.screenWidth>>2))
			{
				triggerLanding();
			}
		}
	}
}
