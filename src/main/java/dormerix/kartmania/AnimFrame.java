package dormerix.kartmania;

public final class AnimFrame
{
	public int duration;
	public float[] values;

	/**
	 * stripID and frameID are accepted but not stored.
	 */
	public AnimFrame(int duration, float[] values, int stripID, int frameID)
	{
		this.values = values;
		this.duration = duration;
	}
}
