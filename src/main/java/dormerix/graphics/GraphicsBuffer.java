/*
 * Keeps one shared MIDP Graphics, stored by setGraphics, behind static calls so that drawing code
 * needs no reference to it. The fill, colour, clip, image and text calls all act on that stored
 * object, so setGraphics must run before any of them. The clip getters let a caller save the clip,
 * narrow it with clipRect and put it back with setClip. flush hands the finished frame to
 * Application.gameScreen, and splitFrames cuts a sheet into equal frames.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import dormerix.kartmania.Application;

/**
 * Draws on the canvas graphics that GameInputCanvas hands over with setGraphics.
 */
public final class GraphicsBuffer {
	private static Graphics graphics;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public static Graphics getGraphics() {
		return graphics;
	}

	/**
	 * Fills the whole screen; the colour stays current afterwards.
	 */
	public static void clear(int color) {
		int w = Application.gameScreen.getWidth();
		int h = Application.gameScreen.getHeight();
		graphics.setColor(color);
		// Resets the clip to the whole screen, so a clip set earlier is lost after clear and must
		// be set again.
		graphics.setClip(0, 0, w, h);
		graphics.fillRect(0, 0, w, h);
	}

	public static void setColor(int color) {
		graphics.setColor(color);
	}

	public static void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}

	public static void setClip(int x, int y, int w, int h) {
		graphics.setClip(x, y, w, h);
	}

	/**
	 * Intersects with the current clip and can only shrink it; TuningMenu saves the clip first and
	 * restores it with setClip after each bar.
	 */
	public static void clipRect(int x, int y, int w, int h) {
		graphics.clipRect(x, y, w, h);
	}

	public static int getClipX() {
		return graphics.getClipX();
	}

	public static int getClipY() {
		return graphics.getClipY();
	}

	public static int getClipWidth() {
		return graphics.getClipWidth();
	}

	public static int getClipHeight() {
		return graphics.getClipHeight();
	}

	/**
	 * A null image draws nothing.
	 */
	public static void drawImage(Viewport viewport, int x, int y, int anchor) {
		if (viewport != null) {
			graphics.drawImage(viewport.image, x, y, anchor);
		}
	}

	public static void drawString(String text, int x, int y, int anchor) {
		graphics.drawString(text, x, y, anchor);
	}

	public static void flush() {
		Application.gameScreen.flushBuffer();
	}

	/**
	 * Cuts an image into cols * rows equal tiles, row by row.
	 */
	public static Viewport[] splitFrames(Viewport viewport, int cols, int rows) {
		Viewport[] frames = new Viewport[cols * rows];
		// Integer division drops leftover pixels: a 100x50 image split into 3 columns and 2 rows
		// gives 33x25 tiles, and the rightmost pixel column is never used.
		int w = viewport.getWidth() / cols;
		int h = viewport.getHeight() / rows;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				Image tile = Image.createImage(viewport.image, col * w, row * h, w, h, Sprite.TRANS_NONE);
				frames[row * cols + col] = new Viewport(tile);
			}
		}
		return frames;
	}
}
