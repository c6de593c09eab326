/*
 * Holds a frame's cost and float values; stripID and frameID are not kept.
 */
package dormerix.kartmania;

public final class AnimFrame
{
	public int cost;
	public float[] values;

	public AnimFrame(int cost, float[] values, int stripID, int frameID)
	{
		this.values = values;
		this.cost = cost;
	}
}
