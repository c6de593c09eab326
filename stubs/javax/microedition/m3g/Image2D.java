// Plain stand-in for the JSR-184 (M3G) renderer, which no package registry serves.
// It holds only the members the game calls and draws nothing.
package javax.microedition.m3g;

public class Image2D extends Object3D {
	private final int format;
	private final Object image;

	public Image2D(int format, Object image) {
		this.format = format;
		this.image = image;
	}
}
