package dormerix.ui;

import java.util.Vector;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;
import dormerix.kartmania.Application;
import dormerix.kartmania.GameImages;

/**
 * A dialog: a panel framed by the nine window tiles holding wrapped text that scrolls with up and
 * down. The panel is the content area.
 */
public class MenuBase extends ScreenManager
{
	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;
	private Vector lines = new Vector();

	/**
	 * The scrollable and draggable flags are not used: the text scrolls when it is longer than
	 * the panel. Style 2 gives both soft buttons; parent becomes nextScreen.
	 */
	public MenuBase(int x, int y, int w, int h, boolean scrollable, int style, boolean draggable, ScreenManager parent)
	{
		panelX = x;
		panelY = y;
		panelWidth = w;
		panelHeight = h;
		// This is the screen a close switches to.
		nextScreen = parent;
		if (style == 2)
		{
			// Every other style leaves the dialog without soft buttons.
			setButtons(GameImages.cancelButton, GameImages.cancelButtonSelected, GameImages.okButton, GameImages.okButtonSelected);
		}
	}

	public MenuBase(int x, int y, int w, int h, boolean scrollable)
	{
		this(x, y, w, h, scrollable, 0, false, null);
	}

	public MenuBase(int x, int y, int w, int h, boolean scrollable, ScreenManager parent)
	{
		this(x, y, w, h, scrollable, 0, false, parent);
	}

	public void initLayout()
	{
		// super places the soft buttons; the content area is then replaced by the panel, with or
		// without a title.
		super.initLayout();
		contentX = panelX;
		contentY = panelY;
		contentWidth = panelWidth;
		contentHeight = panelHeight;
	}

	public void setText(String text)
	{
		setText(text, "+");
	}

	public void setText(String text, String separator)
	{
		Viewport tile = GameImages.windowBackgroundTiles[0];
		// Lines wrap to the inner width, which is the panel less one tile on each side.
		lines = TextUtil.wrapText(text, separator, panelWidth - 2 * tile.getWidth(), 0);
		// The text height beyond the inner height: 10 lines of 12 pixels in a 100 high panel with
		// 8 high tiles give 120 - 84 = 36.
		scrollLimit = Math.max(0, lines.size() * Application.getFont(0).getHeight() - (panelHeight - 2 * tile.getHeight()));
		// A new text starts at the top at once, without easing from the old offset.
		scrollOffset = scrollStart;
		scrollTarget = scrollStart;
	}

	public void drawContent()
	{
		Viewport[] tiles = GameImages.windowBackgroundTiles;
		int tw = tiles[0].getWidth();
		int th = tiles[0].getHeight();
		// right and bottom are where the right column and the bottom row of tiles start.
		int right = panelX + panelWidth - tw;
		int bottom = panelY + panelHeight - th;

		// Middle first, then the edges and the corners over the overhang of the tiles before them.
		for (int y = panelY + th; y < bottom; y += th)
		{
			for (int x = panelX + tw; x < right; x += tw)
			{
				GraphicsBuffer.drawImage(tiles[4], x, y, 20);
			}
			GraphicsBuffer.drawImage(tiles[3], panelX, y, 20);
			GraphicsBuffer.drawImage(tiles[5], right, y, 20);
		}
		for (int x = panelX + tw; x < right; x += tw)
		{
			GraphicsBuffer.drawImage(tiles[1], x, panelY, 20);
			GraphicsBuffer.drawImage(tiles[7], x, bottom, 20);
		}
		GraphicsBuffer.drawImage(tiles[0], panelX, panelY, 20);
		GraphicsBuffer.drawImage(tiles[2], right, panelY, 20);
		GraphicsBuffer.drawImage(tiles[6], panelX, bottom, 20);
		GraphicsBuffer.drawImage(tiles[8], right, bottom, 20);

		// clipRect narrows the content clip set by render, so the text stays inside the frame.
		GraphicsBuffer.clipRect(panelX + tw, panelY + th, panelWidth - 2 * tw, panelHeight - 2 * th);
		int lineHeight = Application.getFont(0).getHeight();
		for (int i = 0; i < lines.size(); i++)
		{
			// 17 is HCENTER | TOP. Each line moves up by the scroll offset.
			TextUtil.drawText((String) lines.elementAt(i), panelX + panelWidth / 2, panelY + th - scrollOffset + i * lineHeight, 17, 0);
		}
	}
}
