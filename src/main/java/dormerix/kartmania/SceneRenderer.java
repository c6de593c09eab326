package dormerix.kartmania;

import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

/**
 * The race world: sets up a level's hill through Track and draws it with the jumper model, which
 * is loaded once and shared by every level.
 */
public final class SceneRenderer
{
	/**
	 * Set for the countdown, cleared once the run starts: the colour buffer is cleared before the
	 * 3-D pass only while it is set; the depth buffer always is.
	 */
	public static boolean clearColorEnabled = false;

	/**
	 * One Background is shared by every frame. Its colour-clear flag is set again before each
	 * clear.
	 */
	private static Background background = new Background();

	private static JumperModel jumperModel = new JumperModel();

	public final void setup(int levelId)
	{
		Track.enterTrack(levelId, 0, 0);
	}

	public final void update(float dt)
	{
	}

	public static void render(Graphics3D g3d)
	{
		// This must be set before the clear, because clear reads the flag.
		background.setColorClearEnable(clearColorEnabled);
		g3d.clear(background);
		// With no world loaded, only the background and the jumper are drawn.
		if (Track.world != null)
			g3d.render(Track.world, null);
		// The jumper is drawn after the world.
		jumperModel.render(g3d);
	}

	public static void updateSky()
	{
	}

	public static void loadResources()
	{
		jumperModel.load();
	}

	public static JumperModel getJumperModel()
	{
		return jumperModel;
	}
}
