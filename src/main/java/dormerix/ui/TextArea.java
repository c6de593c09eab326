/*
 * setText wraps the text to the rectangle's width once and keeps the lines; paint only draws those
 * stored lines, so a change of text needs a new setText call. Lines that run past the rectangle's
 * height are cut off by the clip, as nothing here scrolls.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.kartmania.Application;

/**
 * A rectangle of wrapped text ('+' breaks lines), each line centred.
 */
public class TextArea
{
	private int x;
	private int y;
	private int width;
	private int height;
	private Vector lines = new Vector();

	/**
	 * The flag is not used.
	 */
	public TextArea(boolean flag, int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setText(String text)
	{
		lines = TextUtil.wrapText(text, "+", width, 0);
	}

	public void paint()
	{
		// The caller's clip is saved before it is narrowed to the rectangle, so the restore at the
		// end leaves later drawing unaffected.
		int clipX = GraphicsBuffer.getClipX();
		int clipY = GraphicsBuffer.getClipY();
		int clipWidth = GraphicsBuffer.getClipWidth();
		int clipHeight = GraphicsBuffer.getClipHeight();
		GraphicsBuffer.clipRect(x, y, width, height);

		int lineHeight = Application.getFont(0).getHeight();
		for (int i = 0; i < lines.size(); i++)
		{
			TextUtil.drawText((String) lines.elementAt(i), x + width / 2, y + i * lineHeight, 17, 0);
		}
		GraphicsBuffer.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
