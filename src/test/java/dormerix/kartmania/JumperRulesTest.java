/*
 * Checks how a Jumper lands without the 3-D hill. Setup installs a new GameManager, a 320-pixel
 * screen, the first level and a road group whose pick answers with the static overSlope flag, so
 * the test decides when the jumper touches the slope. touchDown sets the flag, runs one update and
 * returns the lowest and highest of AiPlayer's five judges' marks. A landing input before
 * touchdown must give high marks, and none must give the marks of a fall.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.RayIntersection;

import org.junit.Before;
import org.junit.Test;

import dormerix.engine.ConfigStore;

public class JumperRulesTest
{
	private static boolean overSlope;

	@Before
	public void playersJumpOverALandingSlope() throws Exception
	{
		// gameManager is private in Application, so reflection sets it.
		Field manager = Application.class.getDeclaredField("gameManager"); // the game's, with the weather's wind
		manager.setAccessible(true);
		manager.set(null, new GameManager());
		Application.screenWidth = 320;
		Track.level = Level.forIndex(0);
		Track.roadGroup = new Group()
		{
			public boolean pick(int scope, float x, float y, float z, float dx, float dy, float dz, RayIntersection hit)
			{
				return overSlope;
			}
		};
		// A result for id -1 gives AiPlayer a place to record the jump.
		AiPlayer.setResult(new DriverResult(null, -1, 0f, 0f, 0));
		overSlope = false;
	}

	/**
	 * The lowest and highest judge's mark of a jump that lands now, 50 units past the takeoff
	 * line: the K-point. The outrun then stops without the 3-D model.
	 */
	private static float[] touchDown(Jumper jumper)
	{
		overSlope = true;
		AiPlayer.lastDistance = 0f;
		try
		{
			// The same update goes on into the outrun and throws for lack of the jumper model; the
			// jump is already scored, so the exception is ignored.
			jumper.onUpdate(0.1f);
		}
		catch (RuntimeException noJumperModel)
		{
		}
		assertEquals(120f, AiPlayer.lastDistance, 0f);
		// Lowest starts at 20 and highest at 0, so the first of the five marks replaces both.
		float lowest = 20f, highest = 0f;
		for (int i = 0; i < 5; i++)
		{
			lowest = Math.min(lowest, AiPlayer.scores[i]);
			highest = Math.max(highest, AiPlayer.scores[i]);
		}
		return new float[] {lowest, highest};
	}

	@Test
	public void fireLandsAndATouchdownWithoutALandingIsAFall()
	{
		Jumper jumper = new Jumper(new ScreenController(), 20f, 50f, 0f, false);
		// Fire before touchdown lands the jump: the lowest mark is at least 14, while without it
		// the highest is at most 8.5.
		jumper.onKeyPressed(8);
		assertTrue(touchDown(jumper)[0] >= 14f);

		assertTrue(touchDown(new Jumper(new ScreenController(), 20f, 50f, 0f, false))[1] <= 8.5f);
	}

	@Test
	public void onlyATapInTheMiddleHalfLands()
	{
		Jumper side = new Jumper(new ScreenController(), 20f, 50f, 0f, false);
		// On a 320-pixel screen the middle half runs from x 80 to 240; a tap at 40 is outside and
		// ends in a fall, a tap at 160 lands.
		side.onPointerEvent(new ConfigStore(40, 120, false));
		assertTrue(touchDown(side)[1] <= 8.5f);

		Jumper middle = new Jumper(new ScreenController(), 20f, 50f, 0f, false);
		middle.onPointerEvent(new ConfigStore(160, 120, false));
		assertTrue(touchDown(middle)[0] >= 14f);
	}
}
