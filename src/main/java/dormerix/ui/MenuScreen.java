package dormerix.ui;

import dormerix.kartmania.GameConstants;
import dormerix.kartmania.GameImages;

/**
 * A list of entries, centred between the title and the footer. Entry i is a button with id
 * 1000 + i; up and down move selectedIndex, and fire, the left soft key or a tap chooses it.
 */
public class MenuScreen extends ScreenManager
{
	protected int selectedIndex = 0;
	private int itemCount = 0;

	public void addItem(String text)
	{
		addItem(text, false);
	}

	/**
	 * The flag is not used: every entry is drawn alike.
	 */
	public void addItem(String text, boolean flag)
	{
		// Ids from 1000 up keep the entries apart from the soft keys (10 and 11) and let
		// removeControls(1000) take them all. The size comes from selectHighlight.
		Button item = new Button(width / 2, 0, null, GameImages.selectHighlight, GameImages.selectHighlight, 1000 + itemCount);
		item.setText(text);
		item.setSelected(itemCount == selectedIndex);
		itemCount++;
		addControl(item);
	}

	public void layoutItems()
	{
		int step = GameImages.selectHighlight.getHeight() + GameConstants.spacingY;
		// Centres the block: 4 entries with a step of 30 in a 200 high area start 40 below
		// contentY.
		int y = contentY + (contentHeight - itemCount * step) / 2;
		for (int i = 0; i < itemCount; i++)
		{
			Control item = findControl(1000 + i);
			item.x = (width - item.width) / 2;
			item.y = y + i * step;
		}
	}

	/**
	 * Removes the entries; selectedIndex stays where it is.
	 */
	public void clearItems()
	{
		removeControls(1000);
		itemCount = 0;
	}

	public void initLayout()
	{
		super.initLayout();
		// The footer is taken off the bottom before the entries are centred.
		contentHeight -= GameImages.footerImage.getHeight();
		layoutItems();
	}

	public boolean onUp()
	{
		return moveSelection(selectedIndex - 1);
	}

	public boolean onDown()
	{
		return moveSelection(selectedIndex + 1);
	}

	private boolean moveSelection(int index)
	{
		if (itemCount == 0)
		{
			return false;
		}
		// Wraps around: up from 0 goes to the last entry, and down from the last goes to 0.
		selectedIndex = (index + itemCount) % itemCount;
		// Only the new entry stays selected; every other control loses its selection, the soft
		// buttons included.
		clearSelection();
		findControl(1000 + selectedIndex).setSelected(true);
		return true;
	}

	public boolean onSelect()
	{
		return onButtonEvent(1000 + selectedIndex, false);
	}

	public boolean onFire()
	{
		return onSelect();
	}

	public boolean onButtonEvent(int id, boolean held)
	{
		// A touched entry becomes the selected one.
		if (held && id >= 1000)
		{
			selectedIndex = id - 1000;
			// super then selects the touched control.
			clearSelection();
		}
		return super.onButtonEvent(id, held);
	}
}
