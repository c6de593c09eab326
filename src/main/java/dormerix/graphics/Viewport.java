package dormerix.graphics;

import javax.microedition.lcdui.Image;

/**
 * An image as the game draws it.
 */
public final class Viewport {
	/**
	 * These are static, so one target size is shared by every viewport.
	 */
	private static int width;
	private static int height;

	/**
	 * Package-private, so GraphicsBuffer and ImageLoader reach the image directly.
	 */
	Image image;

	Viewport(Image image) {
		this.image = image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}

	/**
	 * Stores the target size; Application sets 0, 0 once at start-up.
	 */
	public static void setSize(int w, int h) {
		width = w;
		height = h;
	}
}
