// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Appearance extends Object3D {
	/** One texture unit, the least an M3G implementation has. */
	private final Texture2D[] textures = new Texture2D[1];

	public Appearance() {
	}

	public void setTexture(int index, Texture2D texture) {
		textures[index] = texture;
	}
}
