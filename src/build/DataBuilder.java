import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Build step (generate-resources): writes the game's string table and small font.
 *
 * <pre>
 * java -Djava.awt.headless=true src/build/DataBuilder.java TEXTS OUTDIR [FONT.ttf]
 * </pre>
 *
 * TEXTS is src/main/strings/gameTexts.txt (its format is described at its top). OUTDIR gets
 * gameTexts.EEE (StringTable's format), snowboard_font.fte (BitmapFont's format) and its
 * texture snowboard_small.png. FONT defaults to DejaVu Sans Bold from fonts-dejavu-core.
 */
public final class DataBuilder {
	/**
	 * Checked in main before anything is read or written, so a missing font stops the build with
	 * no output files.
	 */
	static final String DEFAULT_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";

	/** Glyph grid: G x G cells, glyph i has character code i (Latin-1). */
	static final int GRID = 16;
	static final int CELL = 16;
	/**
	 * 16 x 16 cells of 16 px gives a 256 px square texture with one cell for each Latin-1 code.
	 */
	static final int TEXTURE = GRID * CELL;
	static final float FONT_SIZE = 12f;
	/** Baseline inside a cell; Application draws bottom-anchored text 11 px above its y. */
	static final int BASELINE = 12;
	static final String TEXTURE_NAME = "snowboard_small.png";

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: DataBuilder TEXTS OUTDIR [FONT.ttf]");
			System.exit(2);
		}
		File texts = new File(args[0]);
		File out = new File(args[1]);
		File fontFile = new File(args.length > 2 ? args[2] : DEFAULT_FONT);
		if (!fontFile.isFile()) {
			throw new IOException("font not found: " + fontFile + " (Debian package fonts-dejavu-core)");
		}
		out.mkdirs();

		// The table is read and checked in full before gameTexts.EEE is opened, so a bad TEXTS
		// file throws before any output file is written.
		Table table = readTable(texts);
		writeTable(table, new File(out, "gameTexts.EEE"));
		writeFont(fontFile, new File(out, "snowboard_font.fte"), new File(out, TEXTURE_NAME));
		System.out.println("DataBuilder: " + table.keys.size() + " keys x " + table.locales.size()
				+ " locales, " + GRID * GRID + " glyphs -> " + out);
	}

	// ------------------------------------------------------------------------------------------
	// string table

	static final class Table {
		/**
		 * codes and locales run in parallel: index l holds a locale's code and its display name.
		 */
		final List<String> codes = new ArrayList<String>();
		final List<String> locales = new ArrayList<String>();
		final List<String> keys = new ArrayList<String>();
		/**
		 * Key to (locale code to text). Every key must have a text for every code before the table
		 * is written.
		 */
		final Map<String, Map<String, String>> texts = new LinkedHashMap<String, Map<String, String>>();
	}

	static Table readTable(File file) throws IOException {
		Table t = new Table();
		// The key of the last key line. Locale text lines attach to it, so a text line before any
		// key line is rejected.
		String key = null;
		int lineNo = 0;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				lineNo++;
				String trimmed = line.trim();
				if (trimmed.length() == 0 || trimmed.startsWith("#")) {
					continue;
				}
				String where = file + ":" + lineNo;
				if (trimmed.startsWith("@locale ")) {
					// "@locale " is 8 characters long, so the code and the quoted name start at
					// index 8.
					String rest = trimmed.substring(8).trim();
					int sp = rest.indexOf(' ');
					if (sp < 0) {
						throw new IOException(where + ": @locale CODE \"Name\"");
					}
					t.codes.add(rest.substring(0, sp));
					t.locales.add(checkLatin1(unquote(rest.substring(sp + 1).trim(), where), where));
				} else if (trimmed.matches("[A-Z][A-Z0-9_]*")) {
					key = trimmed;
					if (t.texts.containsKey(key)) {
						throw new IOException(where + ": duplicate key " + key);
					}
					t.keys.add(key);
					t.texts.put(key, new LinkedHashMap<String, String>());
				} else {
					int sp = trimmed.indexOf(' ');
					String code = sp < 0 ? trimmed : trimmed.substring(0, sp);
					// The code must be declared by an earlier @locale line.
					if (key == null || sp < 0 || !t.codes.contains(code)) {
						throw new IOException(where + ": expected a key or a locale line: " + trimmed);
					}
					if (t.texts.get(key).containsKey(code)) {
						throw new IOException(where + ": " + key + " has " + code + " twice");
					}
					String text = checkLatin1(unquote(trimmed.substring(sp + 1).trim(), where), where);
					t.texts.get(key).put(code, text);
				}
			}
		}
		if (t.codes.isEmpty()) {
			throw new IOException(file + ": no @locale lines");
		}
		// After this check every locale has exactly keys.size() texts, which writeTable relies on.
		for (String k : t.keys) {
			for (String code : t.codes) {
				if (!t.texts.get(k).containsKey(code)) {
					throw new IOException(file + ": key " + k + " has no " + code + " text");
				}
			}
		}
		return t;
	}

	static String unquote(String s, String where) throws IOException {
		if (s.length() < 2 || s.charAt(0) != '"' || s.charAt(s.length() - 1) != '"') {
			throw new IOException(where + ": text must be in double quotes: " + s);
		}
		StringBuilder b = new StringBuilder();
		// A backslash takes the next character literally, so \" gives " and \\ gives \. A
		// backslash just before the closing quote is kept as itself.
		for (int i = 1; i < s.length() - 1; i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length() - 1) {
				c = s.charAt(++i);
			} else if (c == '"') {
				throw new IOException(where + ": unescaped quote in " + s);
			}
			b.append(c);
		}
		return b.toString();
	}

	/** StringTable reads at most 1024 characters; the small font has codes 0..255 only. */
	static String checkLatin1(String s, String where) throws IOException {
		if (s.length() > 1024) {
			throw new IOException(where + ": text longer than 1024 characters");
		}
		for (int i = 0; i < s.length(); i++) {
			// For example, U+00E9 passes and U+20AC is rejected.
			if (s.charAt(i) > 0xFF) {
				throw new IOException(where + ": character U+" + Integer.toHexString(s.charAt(i)) + " is not Latin-1");
			}
		}
		return s;
	}

	/**
	 * Layout read by StringTable.readTable: key count; per key id, ASCII name (length + bytes)
	 * and offset (not read by the game: the key's index); locale count; per locale a UTF-16
	 * name, one UTF-16 string per key in key order (length in units + units), and a count of
	 * extra ASCII strings (none).
	 */
	static void writeTable(Table t, File file) throws IOException {
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			out.writeInt(t.keys.size());
			for (int i = 0; i < t.keys.size(); i++) {
				// Key names match [A-Z][A-Z0-9_]*, so US-ASCII encodes them without loss.
				byte[] name = t.keys.get(i).getBytes(StandardCharsets.US_ASCII);
				out.writeInt(i);
				out.writeInt(name.length);
				out.write(name);
				// The offset equals the key id.
				out.writeInt(i);
			}
			out.writeInt(t.codes.size());
			for (int l = 0; l < t.codes.size(); l++) {
				writeUtf16(out, t.locales.get(l));
				for (String key : t.keys) {
					writeUtf16(out, t.texts.get(key).get(t.codes.get(l)));
				}
				// The count of extra ASCII strings for this locale.
				out.writeInt(0);
			}
		}
	}

	static void writeUtf16(DataOutputStream out, String s) throws IOException {
		out.writeInt(s.length());
		// writeChars writes each char as two big-endian bytes, so "Hi" becomes 00000002 0048 0069.
		out.writeChars(s);
	}

	// ------------------------------------------------------------------------------------------
	// font

	/**
	 * BitmapFont.readFont: texture name (length + bytes), source texture size, grid size, then
	 * per glyph a short code and ints x, y, advance. BitmapFont.drawString finds a glyph by the
	 * row and column of its index, so glyph i is drawn inside cell i of the texture; x, y are
	 * that cell's corner.
	 */
	static void writeFont(File ttf, File fte, File png) throws Exception {
		Font font = Font.createFont(Font.TRUETYPE_FONT, ttf).deriveFont(Font.PLAIN, FONT_SIZE);
		BufferedImage img = new BufferedImage(TEXTURE, TEXTURE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// With fractional metrics off, charWidth returns whole pixels for the advances.
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();

		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fte)))) {
			byte[] name = TEXTURE_NAME.getBytes(StandardCharsets.US_ASCII);
			out.writeInt(name.length);
			out.write(name);
			out.writeInt(TEXTURE);
			out.writeInt(GRID);
			// One record per code in code order, so the record index equals the character code.
			for (int code = 0; code < GRID * GRID; code++) {
				// For example, code 0x41 is in column 1, row 4, which gives x 16 and y 64.
				int x = (code % GRID) * CELL;
				int y = (code / GRID) * CELL;
				int advance = 0;
				// Codes 0..0x1F and 0x7F..0x9F get no pixels and advance 0, but they still get a
				// record so the indices stay aligned.
				if (code >= 0x20 && !(code >= 0x7F && code < 0xA0)) {
					String s = String.valueOf((char) code);
					// The advance is capped at the 16 px cell width.
					advance = Math.min(CELL, fm.charWidth((char) code));
					// The clip keeps every glyph, and its shadow, inside its own cell. Any
					// overhang is cut off rather than spilling into a neighbour.
					g.setClip(x, y, CELL, CELL);
					// a dark shadow one pixel down-right keeps the light glyph readable on light art
					g.setColor(new Color(0, 0, 0, 170));
					g.drawString(s, x + 2, y + BASELINE + 1);
					g.setColor(new Color(0xF4, 0xF4, 0xF0));
					g.drawString(s, x + 1, y + BASELINE);
				}
				out.writeShort(code);
				out.writeInt(x);
				out.writeInt(y);
				out.writeInt(advance);
			}
		}
		g.dispose();
		ImageIO.write(img, "png", png);
	}
}
