package dormerix.graphics;

/**
 * Loads the texture of a bitmap font.
 */
public final class TextureLoader {

	public static Viewport load(String path) {
		// Like ImageLoader.load, this returns null when the file cannot be read.
		return ImageLoader.load(path);
	}
}
