package dormerix.graphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads images from the resources; a missing file gives null.
 */
public final class ImageLoader {

	public static Viewport load(String path) {
		return load(path, false);
	}

	/**
	 * Callers pass true for the full-screen hill backdrop and false for pictures and icons; both
	 * load alike, as Viewport.setSize(0, 0) sets no target size.
	 */
	public static Viewport load(String path, boolean fullScreen) {
		try {
			// Only IOException is caught, which is what gives null for a missing resource.
			return new Viewport(Image.createImage(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static void release(Viewport viewport) {
		// After release, getWidth and getHeight of this viewport throw NullPointerException.
		viewport.image = null;
	}
}
