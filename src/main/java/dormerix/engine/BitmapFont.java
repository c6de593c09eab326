/*
 * Loads a bitmap font laid out as a square grid of glyph cells and draws text with it. The binary
 * resource gives a texture name, the size the metrics were authored for, the grid dimension, and
 * then one record per cell with a character code, x, y and advance. These are scaled to the width
 * of the loaded texture. mapText turns characters into cell indices, and measureText and
 * drawString then use those indices both as keys into the advance table and as grid positions.
 * load sets layoutOffset only after a successful read.
 */
package dormerix.engine;

import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.TextureLoader;
import dormerix.graphics.Viewport;
import dormerix.resources.ResourceLoader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * A fixed-grid bitmap font with per-glyph advance widths. Loaded from a
 * custom binary format and used for canvas text drawing.
 */
public final class BitmapFont {
	private int columns;
	private int rows;
	private int cellWidth;
	private int cellHeight;
	public int advance;
	/**
	 * Added to y by drawString when alignment bit 32 is set. Nothing in this class assigns it, so
	 * it stays 0 unless a caller sets it.
	 */
	public int bottomOffsetY;
	public int offsetY;
	private Viewport texture;
	/**
	 * Parallel arrays indexed by cell number, where cell i sits at row i / columns and column i %
	 * columns.
	 */
	private short[] glyphCodes;
	private int[] glyphX;
	private int[] glyphY;
	private int[] glyphAdvance;
	/**
	 * Extra line spacing that getHeight adds to the cell height; only load assigns it.
	 */
	private int layoutOffset;
	
	public final int getHeight() {
		return cellHeight + layoutOffset;
	}
	
	public final int getOffset() {
		return layoutOffset;
	}
	
	public BitmapFont() {
		glyphCodes = null;
		glyphX = null;
		glyphY = null;
		glyphAdvance = null;
		layoutOffset = 0;
	}
	
	/**
	 * Any exception, from opening the stream, reading it or loading the texture, turns into a null
	 * result, so callers of load must check for null.
	 */
	private static BitmapFont loadResource(String resourcePath, String texturePath) {
		try {
			BitmapFont font = new BitmapFont();
			InputStream stream = ResourceLoader.openStream(resourcePath);
			DataInputStream dataStream = new DataInputStream(stream);
			font.readFont(dataStream, texturePath);
			dataStream.close();
			return font;
		} catch (Exception exception) {
			return null;
		}
	}
	
	public static BitmapFont load(String resourcePath, int layoutOffset, String texturePath) {
		BitmapFont font = loadResource(resourcePath, texturePath);
		if (font != null) {
			font.layoutOffset = layoutOffset;
		}
		return font;
	}
	
	/**
	 * Reads the format in this order: int name length, the name bytes, int source texture size,
	 * int grid size, then gridSize * gridSize records of a short code and three ints. The fields
	 * are filled in place, and the return value is always null.
	 */
	private BitmapFont readFont(DataInputStream stream, String texturePath) throws IOException {
		int nameLength = stream.readInt();
		byte[] nameBytes = new byte[nameLength];
		stream.readFully(nameBytes, 0, nameLength);
		String textureName = new String(nameBytes);
		// A non-empty texturePath overrides the texture name stored in the file; otherwise the
		// stored name is loaded from the resource root.
		if (texturePath != null && texturePath.length() > 0) {
			texture = TextureLoader.load(texturePath);
		} else {
			texture = TextureLoader.load((new StringBuffer()).append("/").append(textureName).toString());
		}
		int sourceTextureSize = stream.readInt();
		int textureSize = texture.getWidth();
		// For example, metrics authored for 256 and a texture 128 wide give a scale of 0.5, so an
		// advance of 14 becomes 7 after int truncation.
		float scale = (float) textureSize / sourceTextureSize;
		int gridSize = stream.readInt();
		columns = gridSize;
		rows = gridSize;
		// Only the texture width is read, and rows equal columns, so cells are square. For
		// example, 128 / 16 gives 8-pixel cells.
		cellWidth = textureSize / columns;
		cellHeight = cellWidth;
		int glyphCount = columns * rows;
		glyphCodes = new short[glyphCount];
		glyphX = new int[glyphCount];
		glyphY = new int[glyphCount];
		glyphAdvance = new int[glyphCount];
		for (int i = 0; i < glyphCount; i++) {
			glyphCodes[i] = stream.readShort();
			glyphX[i] = (int) (stream.readInt() * scale);
			glyphY[i] = (int) (stream.readInt() * scale);
			glyphAdvance[i] = (int) (stream.readInt() * scale);
		}
		return null;
	}
	
	/**
	 * Output characters are cell indices, not text. A character with no matching cell becomes
	 * (char) -1, which advanceOf reports as zero width.
	 */
	public final String mapText(String text) {
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			output.append((char) (indexOfGlyph((short) text.charAt(i))));
		}
		return output.toString();
	}
	
	/**
	 * Linear search where the first matching cell wins if codes repeat, and -1 means not found.
	 */
	public final int indexOfGlyph(short characterCode) {
		for (int i = 0; i < glyphCodes.length; i++) {
			if (characterCode == glyphCodes[i]) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Sums the advances of characters offset to offset + length - 1, so the text must already be
	 * mapped.
	 */
	private int measureRange(String text, int offset, int length) {
		int width = 0;
		for (int i = offset; i < offset + length; i++) {
			width += advanceOf(text.charAt(i));
		}
		
		return width;
	}
	
	/**
	 * The character is a cell index here, and an index past the last cell measures 0.
	 */
	private int advanceOf(char character) {
		if (character >= glyphAdvance.length) {
			return 0;
		}
		return glyphAdvance[character];
	}
	
	public final int measureText(String text) {
		return measureRange(text, 0, text.length());
	}
	
	/**
	 * Text must already be glyph-mapped. Alignment bit 32 adds bottomOffsetY and bit 2 adds offsetY
	 * to y; bit 8 right-aligns and bit 1 centres horizontally.
	 */
	public final void drawString(String text, int x, int y, int alignment) {
		int charCount = text.length();
		if ((alignment & 32) != 0) {
			y += bottomOffsetY;
		}
		
		if ((alignment & 2) != 0) {
			y += offsetY;
		}
		
		// Right alignment takes precedence when bits 8 and 1 are both set. Centring a
		// 40-pixel-wide string moves x left by 20.
		if ((alignment & 8) != 0) {
			x -= measureRange(text, 0, charCount);
		} else if ((alignment & 1) != 0) {
			x -= measureRange(text, 0, charCount) / 2;
		}
		
		for (int i = 0; i < charCount; i++) {
			char character = text.charAt(i);
			int advance = advanceOf(character);
			// The caller's clip is saved for each glyph so it can be restored after the per-cell
			// clip.
			int oldClipX = GraphicsBuffer.getClipX();
			int oldClipY = GraphicsBuffer.getClipY();
			int oldClipW = GraphicsBuffer.getClipWidth();
			int oldClipH = GraphicsBuffer.getClipHeight();
			// With 16 columns, index 37 gives row 2 and column 5, so the texture is drawn at x - 5
			// * cellWidth and y - 2 * cellHeight.
			int glyphRow = character / columns;
			int glyphCol = character - (glyphRow * columns);
			// clip to the glyph cell and shift the texture so that cell lands at (x, y)
			GraphicsBuffer.setClip(x, y, cellWidth, cellHeight);
			// The caller's old clip rectangle is applied on top of the cell clip before drawing.
			GraphicsBuffer.clipRect(oldClipX, oldClipY, oldClipW, oldClipH);
			GraphicsBuffer.drawImage(texture, x - (cellWidth * glyphCol), y - (cellHeight * glyphRow), Graphics.TOP | Graphics.LEFT);
			GraphicsBuffer.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
			// Moving by the glyph's own advance rather than cellWidth gives proportional spacing.
			x += advance;
		}
	}
}
