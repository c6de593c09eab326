// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public abstract class Object3D {
	Object3D() {
	}

	/**
	 * User IDs come from a loaded .m3g file and none is shipped, so no object here carries one
	 * and nothing is found.
	 */
	public Object3D find(int userID) {
		return null;
	}
}
