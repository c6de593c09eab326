/*
 * Loads a localized string table from a binary resource. The resource lists the keys first, then
 * for each locale a name, one UTF-16 translation per key and a set of extra ASCII strings. Only
 * the requested locale's strings are kept; the bytes of the others are skipped. Translations are
 * converted through smallFont into glyph indices, so they can be drawn directly with
 * BitmapFont.drawString. The static scratch buffers are shared by every table.
 */
package dormerix.engine;

import dormerix.kartmania.Application;
import dormerix.resources.ResourceLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Localized string table loaded from a binary resource. Holds one string per
 * locale and the translations and extra strings of the selected locale.
 */
final public class StringTable {
	private int localeCount;
	private String[] localeNames;					// one Latin name per locale
	private Vector translations;					// strings in the selected locale
	private Vector notes;							// extra ASCII strings of the selected locale
	
	public final int getLocaleCount() {
		return localeCount;
	}
	/**
	 * Updated only by a successful load, and -1 until one succeeds.
	 */
	public static int currentLocale;
	private int keyCount;
	private int[] keyIds = null;
	private Vector keys;
	private int[] keyOffsets = null;
	/**
	 * The buffers cap string lengths at 1024 bytes for ASCII strings and 1024 characters for Latin
	 * and UTF-16 strings. A longer string throws, and load returns null.
	 */
	private static char[] charBuffer;
	private static byte[] byteBuffer;
	private static byte[] rawBuffer;
	
	static {
		currentLocale = -1;
		charBuffer = new char[1024];
			byteBuffer = new byte[1024];
					rawBuffer = new byte[2048];
	}
	
	public StringTable() {}
	
	/**
	 * On any failure the result is null and currentLocale keeps its previous value.
	 */
	public static StringTable load(String path, int locale) {
		StringTable table = new StringTable();
		try {
			InputStream stream = ResourceLoader.openStream(path);
			DataInputStream dataStream = new DataInputStream(stream);
			table.readTable(dataStream, locale);
			dataStream.close();
			currentLocale = locale;
		} catch (Exception e) {
			table = null;
		}
		return table;
	}
	
	/**
	 * The locale argument is not used; lookup runs against the locale chosen at load. A missing
	 * key, or a table with no translations, yields the marker string.
	 */
	public final String getString(int locale, String key) {
		try {
			for (int i = 0; i < keys.size(); i++) {
				if (((String) keys.elementAt(i)).compareTo(key) == 0) {
					return (String) translations.elementAt(i);
				}
			}
		} catch (Exception e) {}
		return "NO_STRING_FOUND";
	}
	
	private void readTable(DataInputStream stream, int locale) throws IOException {
		keyCount = stream.readInt();
		keyIds = new int[keyCount];
		keys = new Vector();
		keyOffsets = new int[keyCount];
		int i, k, extraCount;
		for (i = 0; i < keyCount; i++) {
			keyIds[i] = stream.readInt();
			keys.addElement(readAsciiString(stream));
			keyOffsets[i] = stream.readInt();
		}

		localeCount = stream.readInt();
		localeNames = new String[localeCount];
		translations = null;
		notes = null;
		for (i = 0; i < localeCount; i++) {
			localeNames[i] = readLatinString(stream);
			// When locale matches no index, translations stays null and every getString returns
			// the marker.
			if (locale == i) {
				translations = new Vector();
			}
			for (k = 0; k < keyCount; k++) {
				if (locale == i) {
					translations.addElement(readUtf16String(stream));
				} else {
					// The stored count is in UTF-16 units, so the byte count is count << 1; for
					// example, 5 characters skip 10 bytes.
					stream.skip(stream.readInt() << 1);
				}
			}

			extraCount = stream.readInt();
			if (locale == i) {
				notes = new Vector();
			}
			for (k = 0; k < extraCount; k++) {
				if (locale == i) {
					notes.addElement(readAsciiString(stream));
				} else {
					stream.skip(stream.readInt());
				}
			}

		}

	}

	private static String readAsciiString(DataInputStream dataInputstream) throws IOException {
		int length = dataInputstream.readInt();
		dataInputstream.readFully(byteBuffer, 0, length);
		return new String(byteBuffer, 0, length);
	}

	/**
	 * Reads two bytes per character and keeps only the second of each pair. For 3 characters it
	 * reads 6 bytes and keeps bytes 1, 3 and 5.
	 */
	private static String readLatinString(DataInputStream dataInputstream) throws IOException {
		int i = dataInputstream.readInt();
		dataInputstream.readFully(rawBuffer, 0, i << 1);
		for (int j = 0; j < i; j++) {
			byteBuffer[j] = rawBuffer[(j << 1) + 1];
		}

		return new String(byteBuffer, 0, i);
	}
	
	/**
	 * Each unit is replaced by its cell index in smallFont, so smallFont must be loaded before any
	 * table is read.
	 */
	private static String readUtf16String(DataInputStream dataInputstream) throws IOException {
		int i = dataInputstream.readInt();
		for (int j = 0; j < i; j++) {
			short word = dataInputstream.readShort();
			charBuffer[j] = (char) Application.smallFont.indexOfGlyph(word);
		}
		
		return new String(charBuffer, 0, i);
	}
}
