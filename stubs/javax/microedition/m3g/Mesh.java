// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

/**
 * Meshes only come from a loaded .m3g file and none is shipped; a mesh here has no submesh
 * appearances.
 */
public class Mesh extends Node {
	Mesh() {
	}

	/**
	 * Any index gives null; M3G throws for one out of range.
	 */
	public Appearance getAppearance(int index) {
		return null;
	}
}
