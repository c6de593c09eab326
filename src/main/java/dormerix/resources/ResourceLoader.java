package dormerix.resources;

import java.io.InputStream;

/**
 * Opens game data files on the classpath; a missing file gives null.
 */
public final class ResourceLoader {

	public static InputStream openStream(String path) {
		return ResourceLoader.class.getResourceAsStream(path);
	}
}
