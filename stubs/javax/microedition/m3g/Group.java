// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

/**
 * Children only come from a loaded .m3g file and none is shipped, so a group here is empty.
 */
public class Group extends Node {
	public Group() {
	}

	public void removeChild(Node child) {
	}

	/** There is no geometry to hit, so every pick misses. */
	public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz, RayIntersection ri) {
		return false;
	}
}
