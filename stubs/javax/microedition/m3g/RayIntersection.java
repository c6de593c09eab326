// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

/**
 * Filled by a pick that hits; picks here never hit, so it keeps M3G's initial values.
 */
public class RayIntersection {
	private float distance = 0.0f;
	private final float[] normal = { 0.0f, 0.0f, 1.0f };

	public RayIntersection() {
	}

	public float getDistance() {
		return distance;
	}

	public float getNormalX() {
		return normal[0];
	}

	public float getNormalY() {
		return normal[1];
	}

	public float getNormalZ() {
		return normal[2];
	}
}
