package dormerix.ui;

import java.util.Vector;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.kartmania.Application;
import dormerix.kartmania.GameConstants;
import dormerix.kartmania.GameImages;

/**
 * A table: a header row (headers, as many as there are columns) over rows of cells that scroll
 * with up and down. Cells fill the rows left to right, columns.size() cells a row.
 */
public class PanelScreen extends ScreenManager
{
	protected Vector columns = new Vector();
	protected Vector headers = new Vector();
	private Vector cells = new Vector();

	/**
	 * The arguments are not used.
	 */
	public PanelScreen(int height, boolean flag, int margin)
	{
	}

	/**
	 * Adds the next cell; the style is not used, the cell takes its column's anchor.
	 */
	public void addCell(String text, int style)
	{
		cells.addElement(text);
	}

	public void clearRows()
	{
		cells.removeAllElements();
	}

	public void initLayout()
	{
		super.initLayout();
		contentX = GameConstants.panelX;
		contentWidth = width - 2 * GameConstants.panelX;
		contentHeight -= GameImages.footerImage.getHeight();

		int lineHeight = Application.getFont(0).getHeight();
		// Rows round up: 7 cells in 3 columns make 3 rows. The max keeps zero columns from
		// dividing by zero here.
		int rows = (cells.size() + columns.size() - 1) / Math.max(1, columns.size());
		// The header takes one line, so the limit is the height of the rows beyond the rest of the
		// area.
		scrollLimit = Math.max(0, rows * lineHeight - (contentHeight - lineHeight));
	}

	public void drawContent()
	{
		int lineHeight = Application.getFont(0).getHeight();
		int count = Math.min(headers.size(), columns.size());
		for (int i = 0; i < count; i++)
		{
			drawCell((String) headers.elementAt(i), i, contentY);
		}

		// The header row stays still; only the rows under it are clipped and scroll.
		GraphicsBuffer.clipRect(contentX, contentY + lineHeight, contentWidth, contentHeight - lineHeight);
		// Cell i goes to row i / columns and column i % columns, and row 0 sits one line below the
		// header.
		for (int i = 0; i < cells.size(); i++)
		{
			int row = i / columns.size();
			drawCell((String) cells.elementAt(i), i % columns.size(), contentY + (row + 1) * lineHeight - scrollOffset);
		}
	}

	private void drawCell(String text, int column, int y)
	{
		float left = 0.0f;
		for (int i = 0; i < column; i++)
		{
			left += ((TableColumn) columns.elementAt(i)).widthShare;
		}
		TableColumn c = (TableColumn) columns.elementAt(column);
		// Shares are fractions of the width: with shares 0.5 and 0.25, column 2 starts at 0.75 of
		// it.
		int x = contentX + (int) (left * contentWidth);
		int w = (int) (c.widthShare * contentWidth);
		// HCENTER (1) moves x to the middle of the column and RIGHT (8) to its end; LEFT keeps its
		// start.
		if ((c.anchor & 1) != 0)
		{
			x += w / 2;
		}
		else if ((c.anchor & 8) != 0)
		{
			x += w;
		}
		// Keeps only the horizontal anchor bits (HCENTER 1, LEFT 4, RIGHT 8) and adds TOP (16).
		TextUtil.drawText(text, x, y, (c.anchor & 13) | 16, 0);
	}
}
