package dormerix.kartmania;

import java.util.Vector;

/**
 * Keeps the road segments Track builds from the world's markers, each as three points (nine
 * floats).
 */
public final class RoadBuilder
{
	private Vector segments = new Vector();

	public final void addSegment(float[] coordinates)
	{
		// The array itself is stored, so later writes by the caller show up in the segment.
		segments.addElement(coordinates);
	}
}
