// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Texture2D extends Transformable {
	public static final int FUNC_REPLACE = 228;

	private final Image2D image;
	private int blending;

	public Texture2D(Image2D image) {
		this.image = image;
	}

	/**
	 * Takes any value; M3G rejects an unknown function.
	 */
	public void setBlending(int func) {
		blending = func;
	}
}
