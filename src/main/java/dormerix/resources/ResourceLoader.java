package dormerix.resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens game data files on the classpath; a missing file gives null. The file is read whole, so
 * the readers' read and skip calls always get every byte they ask for.
 */
public final class ResourceLoader {

	public static InputStream openStream(String path) throws IOException {
		InputStream stream = ResourceLoader.class.getResourceAsStream(path);
		if (stream == null) {
			return null;
		}
		// The whole file is copied into memory before returning, so every later read or skip on
		// the returned stream gets all the bytes it asks for.
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = stream.read(buffer)) != -1) {
			data.write(buffer, 0, count);
		}
		stream.close();
		return new ByteArrayInputStream(data.toByteArray());
	}
}
