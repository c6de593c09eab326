package dormerix.kartmania;

/**
 * The hill of a level: its K-point, and the start depth and takeoff point that Track.enterTrack
 * reads from the scene markers.
 */
public final class Level
{
	public float hillSize;
	/**
	 * startZ, takeoffX and takeoffY stay 0 here.
	 */
	public float startZ;
	public float takeoffX;
	public float takeoffY;

	/**
	 * One level per hill, 0..18; the K-point comes from the hill's label, e.g. "K-120" gives 120.
	 */
	public static Level forIndex(int index)
	{
		Level level = new Level();
		// substring(2) drops "K-". Any label that is not of this form throws
		// NumberFormatException.
		level.hillSize = Integer.parseInt(JumpingHillMenu.hillSizeLabels[index].substring(2));
		return level;
	}
}
