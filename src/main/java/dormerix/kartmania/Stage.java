package dormerix.kartmania;

/**
 * One upgradable item of the career: its three factors and, per stat, the last upgrade step
 * bought (-1 while none is, so progress+1 is the next step).
 */
public final class Stage
{
	public float factorX;
	public float factorY;
	public float factorZ;
	/**
	 * One entry per upgrade stat, which gives four entries.
	 */
	public int[] progress = new int[] { -1, -1, -1, -1 };

	public Stage(float fx, float fy, float fz)
	{
		factorX = fx;
		factorY = fy;
		factorZ = fz;
	}
}
