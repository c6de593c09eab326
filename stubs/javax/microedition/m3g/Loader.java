// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

import java.io.IOException;

public class Loader {
	private Loader() {
	}

	/** No .m3g file is shipped, so every load fails as M3G does for a missing resource. */
	public static Object3D[] load(String name) throws IOException {
		throw new IOException("no M3G scene: " + name);
	}
}
