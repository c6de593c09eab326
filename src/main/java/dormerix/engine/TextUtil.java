/*
 * Splits glyph-mapped text on a separator, then word-wraps each piece greedily by its measured
 * width in a BitmapFont. The separator and the space are mapped through smallFont so they match
 * text that is already in glyph indices. The drawing and measuring helpers look fonts up through
 * Application.getFont, and loadWorld reads an M3G scene.
 */
package dormerix.engine;

import dormerix.kartmania.Application;

import java.util.Vector;

import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public final class TextUtil {
	public static Vector wrapText(String text, String separator) {
		return wrapText(text, separator, Application.screenWidth, 0);
	}
	
	public static Vector wrapText(String text, String separator, int width) {
		return wrapText(text, separator, width, 0);
	}
	
	public static Vector wrapText(String text, String separator, int width, int fontId) {
		int tokenStart = 0;
		Vector out = new Vector();
		// The text is already in glyph indices, so the raw separator must be mapped the same way
		// before it can be found.
		separator = Application.smallFont.mapText(separator);
		
		int tokenEnd;
		// "a|b|" splits into "a" and "b" with no empty trailing piece, while two separators in a
		// row give an empty piece.
		for (; (tokenEnd = text.indexOf(separator, tokenStart)) != -1; tokenStart = tokenEnd + 1) {
			out.addElement(text.substring(tokenStart, tokenEnd));
		}
		
		if (tokenStart < text.length()) {
			out.addElement(text.substring(tokenStart, text.length()));
		}
		
		// An empty text still yields one empty line.
		if (out.size() == 0) {
			out.addElement(text);
		}
		
		return splitWords(out, width, fontId);
	}
	
	/**
	 * Each word keeps its trailing space. When adding a word makes the line as wide as width or
	 * wider, the line so far is emitted and the word starts a new line, so a line exactly width
	 * wide also wraps.
	 */
	private static Vector splitWords(Vector lines, int width, int fontId) {
		int lineIndex = 0;
		Vector wrapped = new Vector();
		String space = Application.smallFont.mapText(" ");
		String current = null;
		String line = null;
		for (; lineIndex < lines.size(); lineIndex++) {
			line = (String) lines.elementAt(lineIndex);
			int start = 0;
			current = new String();
			int spaceIndex;
			while ((spaceIndex = line.indexOf(space, start)) != -1) {
				String candidate = new StringBuffer().append(current).append(line.substring(start, spaceIndex + 1)).toString();
				if (measureText(candidate, fontId) >= width) {
					wrapped.addElement(current);
					current = line.substring(start, spaceIndex + 1);
				} else {
					current = new StringBuffer().append(current).append(line.substring(start, spaceIndex + 1)).toString();
				}
				start = spaceIndex + 1;
			}
			String last = new StringBuffer().append(current).append(line.substring(start)).toString();
			// If the final word does not fit, it goes on a line of its own after the current one.
			if (measureText(last, fontId) >= width) {
				wrapped.addElement(current);
				wrapped.addElement(line.substring(start));
			} else {
				wrapped.addElement(last);
			}
		}
		
		return wrapped;
	}
	
	public static int measureText(String text, int fontId) {
		return Application.getFont(fontId).measureText(text);
	}
	
	public static void drawText(String text, int x, int y, int anchor, int fontId) {
		Application.getFont(fontId).drawString(text, x, y, anchor);
	}
	
	/**
	 * Draws the last line at y and each earlier line one font height above it. It always uses font
	 * 2 and alignment 33, which is bits 32 and 1: bottomOffsetY is added and each line is centred.
	 */
	public static void drawLines(Vector lines, int x, int y, int anchor, int fontId) {
		BitmapFont bitmapfont = Application.getFont(2);
		int lineHeight = bitmapfont.getHeight();
		for (int index = lines.size() - 1; index >= 0; index--) {
			bitmapfont.drawString((String) lines.elementAt(index), x, y, 33);
			y -= lineHeight;
		}
	}
	
	/**
	 * Returns the first loaded root as a World. An empty result, a wrong type or a load error all
	 * give null.
	 */
	public static World loadWorld(String resource) {
		try {
			Object3D objects[] = javax.microedition.m3g.Loader.load(resource);
			return (World) objects[0];
		} catch (Exception e) {
			return null;
		}
	}
		
	static {
		new Transform();
		new Transform();
	}
}
