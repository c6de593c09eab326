package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import dormerix.engine.ConfigStore;
import dormerix.engine.InputTimer;
import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;
import dormerix.kartmania.Application;
import dormerix.kartmania.GameImages;

/**
 * Base of every screen. Application.run drives the current screen each frame: prepare,
 * updateLayout, update, render, then the keys through onKey and the pointer through onPointer
 * (false hands the event on to the GameManager), and at the end of the frame a pending switch
 * (closed and nextScreen).
 */
public class ScreenManager
{
	/** Ids of the two soft buttons among the controls. */
	public static final int leftSoftKeyId = 10;
	public static final int rightSoftKeyId = 11;

	/**
	 * The screen Application.run drives; null shows none.
	 */
	private static ScreenManager current = null;

	protected int width;
	protected int height;
	protected int contentX;
	protected int contentY;
	protected int contentWidth;
	protected int contentHeight;

	protected float elapsedTime = 0.0f;

	/** Set to leave this screen for nextScreen at the end of the frame. */
	protected boolean closed = false;
	protected ScreenManager nextScreen = null;

	/** Vertical scroll of the content in pixels, moving from scrollOffset toward scrollTarget. */
	protected int scrollOffset = 0;
	protected int scrollTarget = 0;
	/**
	 * The top of the scroll; onUp never goes above it.
	 */
	protected int scrollStart = 0;
	/** The largest scroll, set by screens whose content can be longer than the content area. */
	int scrollLimit = 0;

	private MenuTitle title = null;
	private Vector controls = new Vector();
	private Control leftSoftButton = null;
	private Control rightSoftButton = null;
	private String leftSoftLabel = null;
	private String rightSoftLabel = null;

	public ScreenManager()
	{
		width = Application.screenWidth;
		height = Application.screenHeight;
		contentX = 0;
		contentY = 0;
		contentWidth = width;
		contentHeight = height;
	}

	/**
	 * Makes a screen current; null hides the current one.
	 */
	public static void setScreen(ScreenManager screen)
	{
		current = screen;
	}

	public static ScreenManager getCurrent()
	{
		return current;
	}

	public static int getHeaderHeight()
	{
		return GameImages.header.getHeight();
	}

	public void show()
	{
		resetAnimation();
	}

	public void resetAnimation()
	{
		scrollOffset = scrollStart;
		scrollTarget = scrollStart;
	}

	public boolean isPendingSwitch()
	{
		return closed;
	}

	public ScreenManager takePendingScreen()
	{
		// Clears the flag so the switch happens once. nextScreen is returned as it stands, even if
		// null.
		closed = false;
		return nextScreen;
	}

	/**
	 * Takes the current screen size.
	 */
	public void prepare()
	{
		width = Application.screenWidth;
		height = Application.screenHeight;
	}

	public void updateLayout()
	{
		initLayout();
	}

	/**
	 * Places the content area under the title and the soft buttons in the bottom corners.
	 */
	public void initLayout()
	{
		contentX = 0;
		// Without a title the content starts at the top of the screen.
		contentY = title != null ? getHeaderHeight() : 0;
		contentWidth = width;
		contentHeight = height - contentY;

		if (leftSoftButton != null)
		{
			leftSoftButton.x = 0;
			leftSoftButton.y = height - leftSoftButton.height;
		}
		if (rightSoftButton != null)
		{
			rightSoftButton.x = width - rightSoftButton.width;
			rightSoftButton.y = height - rightSoftButton.height;
		}
	}

	public void update(float deltaTime)
	{
		elapsedTime += deltaTime;

		// The scroll eases toward its target, half the distance per frame.
		if (scrollOffset != scrollTarget)
		{
			// Half the distance, at least one pixel: from 0 toward 10 the offset goes 5, 7, 8, 9,
			// 10. Integer division truncates toward zero, so the last step of either sign is the
			// forced ±1.
			int step = (scrollTarget - scrollOffset) / 2;
			scrollOffset += step != 0 ? step : (scrollTarget > scrollOffset ? 1 : -1);
		}
	}

	/**
	 * Draws the whole frame: background, title, the content clipped to the content area, the
	 * controls, the scroll icons and the soft buttons.
	 */
	public void render()
	{
		// The content clip is set only around drawContent, so the title, controls and soft buttons
		// draw outside it.
		GraphicsBuffer.setClip(0, 0, width, height);
		drawBackground();

		if (title != null)
		{
			title.paint();
		}

		GraphicsBuffer.setClip(contentX, contentY, contentWidth, contentHeight);
		drawContent();
		GraphicsBuffer.setClip(0, 0, width, height);

		for (int i = 0; i < controls.size(); i++)
		{
			Control c = (Control) controls.elementAt(i);
			// The soft buttons are drawn last, over the content and the other controls.
			if (c != leftSoftButton && c != rightSoftButton)
			{
				c.paint();
			}
		}

		if (isScrollable())
		{
			// The white icons show the directions that can still scroll.
			GraphicsBuffer.drawImage(scrollOffset > scrollStart ? GameImages.scrollUpIconWhite : GameImages.scrollUpIcon, contentX + contentWidth, contentY, 24);
			GraphicsBuffer.drawImage(scrollOffset < scrollLimit ? GameImages.scrollDownIconWhite : GameImages.scrollDownIcon, contentX + contentWidth, contentY + contentHeight, 40);
		}

		if (leftSoftButton != null)
		{
			leftSoftButton.paint();
			if (leftSoftLabel != null)
			{
				// The label starts 2 pixels right of the button and is centred on it vertically:
				// its top is height - bh + (bh - fh) / 2.
				TextUtil.drawText(leftSoftLabel, leftSoftButton.x + leftSoftButton.width + 2, height - (leftSoftButton.height + Application.getFont(0).getHeight()) / 2, 20, 0);
			}
		}
		if (rightSoftButton != null)
		{
			rightSoftButton.paint();
			if (rightSoftLabel != null)
			{
				// 24 anchors the label by its right edge, 2 pixels left of the button.
				TextUtil.drawText(rightSoftLabel, rightSoftButton.x - 2, height - (rightSoftButton.height + Application.getFont(0).getHeight()) / 2, 24, 0);
			}
		}
	}

	public void drawBackground()
	{
	}

	public void drawContent()
	{
	}

	public void setTitle(MenuTitle title)
	{
		this.title = title;
	}

	/**
	 * Sets the soft buttons; a null image leaves that corner without a button.
	 */
	public void setButtons(Viewport image, Viewport imagePressed, Viewport rightImage, Viewport rightImagePressed)
	{
		setButtons(image, imagePressed, null, rightImage, rightImagePressed, null);
	}

	public void setButtons(Viewport image, Viewport imagePressed, String label, Viewport rightImage, Viewport rightImagePressed, String rightLabel)
	{
		// The old buttons are taken out first, so setting them again never leaves two of them in
		// the list.
		controls.removeElement(leftSoftButton);
		controls.removeElement(rightSoftButton);
		leftSoftButton = null;
		rightSoftButton = null;

		if (image != null)
		{
			// Placed by the current height; initLayout places them again each frame.
			leftSoftButton = new ImageButton(0, height - image.getHeight(), image, imagePressed, leftSoftKeyId);
			controls.addElement(leftSoftButton);
		}
		if (rightImage != null)
		{
			rightSoftButton = new ImageButton(width - rightImage.getWidth(), height - rightImage.getHeight(), rightImage, rightImagePressed, rightSoftKeyId);
			controls.addElement(rightSoftButton);
		}
		leftSoftLabel = label;
		rightSoftLabel = rightLabel;
	}

	public void addControl(Control control)
	{
		controls.addElement(control);
	}

	/**
	 * Finds a control by id, the soft buttons included; null when there is none.
	 */
	public Control findControl(int id)
	{
		for (int i = 0; i < controls.size(); i++)
		{
			Control c = (Control) controls.elementAt(i);
			if (c.id == id)
			{
				return c;
			}
		}
		return null;
	}

	/**
	 * Removes the controls whose id is at least minId.
	 */
	void removeControls(int minId)
	{
		// Walks backwards so that removing an element does not skip the one after it.
		for (int i = controls.size() - 1; i >= 0; i--)
		{
			if (((Control) controls.elementAt(i)).id >= minId)
			{
				controls.removeElementAt(i);
			}
		}
	}

	public void clearPressed()
	{
		for (int i = 0; i < controls.size(); i++)
		{
			((Control) controls.elementAt(i)).setPressed(false);
		}
	}

	public void clearSelection()
	{
		for (int i = 0; i < controls.size(); i++)
		{
			((Control) controls.elementAt(i)).setSelected(false);
		}
	}

	public boolean isScrollable()
	{
		return scrollLimit > scrollStart;
	}

	/**
	 * Key dispatch: the soft keys act on release, the other keys on press; a release also
	 * releases every pressed control. False leaves the event to the GameManager.
	 */
	public boolean onKey(InputTimer event)
	{
		if (!event.pressed)
		{
			if (event.code == Application.softKeyLeft)
			{
				// Soft keys act only on release. A press of one matches no case below and returns
				// false.
				return onSelect();
			}
			if (event.code == Application.softKeyRight)
			{
				return onBack();
			}

			boolean handled = false;
			for (int i = 0; i < controls.size(); i++)
			{
				Control c = (Control) controls.elementAt(i);
				if (c.pressed)
				{
					c.setPressed(false);
					// |= still calls onButtonEvent for every pressed control after one has been
					// handled.
					handled |= onButtonEvent(c.id, false);
				}
			}
			return handled;
		}

		switch (event.code)
		{
		case Canvas.UP:
			return onUp();
		case Canvas.DOWN:
			return onDown();
		case Canvas.LEFT:
			return onLeftKey();
		case Canvas.RIGHT:
			return onRightKey();
		case Canvas.FIRE:
			return onFire();
		}
		return false;
	}

	/**
	 * Pointer dispatch: a press inside a control presses it, the release inside the pressed control clicks it.
	 */
	public boolean onPointer(ConfigStore event)
	{
		int x = event.x;
		int y = event.y;
		Control hit = null;

		// Searched from the last added control, which is painted over earlier ones, so it wins
		// where controls overlap.
		for (int i = controls.size() - 1; i >= 0 && hit == null; i--)
		{
			Control c = (Control) controls.elementAt(i);
			if (c.contains(x, y))
			{
				hit = c;
			}
		}

		if (event.pressed)
		{
			if (hit != null)
			{
				hit.setPressed(true);
				onButtonEvent(hit.id, true);
				return true;
			}
			return false;
		}

		// A release counts only on the control the press went to. A release anywhere else drops
		// every press with no click.
		if (hit != null && hit.pressed)
		{
			hit.setPressed(false);
			onButtonEvent(hit.id, false);
			return true;
		}
		clearPressed();
		return false;
	}

	/**
	 * A control event: held is true on the press and false on the release. The press selects the
	 * control; the release of a soft button is its soft key.
	 */
	public boolean onButtonEvent(int id, boolean held)
	{
		if (held)
		{
			// The press adds this selection without clearing the others.
			Control c = findControl(id);
			if (c != null)
			{
				c.setSelected(true);
				return true;
			}
			return false;
		}
		if (id == leftSoftKeyId)
		{
			return onSelect();
		}
		if (id == rightSoftKeyId)
		{
			return onBack();
		}
		return false;
	}

	/** Left soft key. */
	public boolean onSelect()
	{
		return false;
	}

	/** Right soft key. */
	public boolean onBack()
	{
		return false;
	}

	public boolean onFire()
	{
		return false;
	}

	public boolean onLeftKey()
	{
		return false;
	}

	public boolean onRightKey()
	{
		return false;
	}

	public boolean onUp()
	{
		if (!isScrollable())
		{
			return false;
		}
		// Each key moves the target one text line, clamped to scrollStart..scrollLimit; update
		// then eases the offset there.
		scrollTarget = Math.max(scrollStart, scrollTarget - Application.getFont(0).getHeight());
		return true;
	}

	public boolean onDown()
	{
		if (!isScrollable())
		{
			return false;
		}
		scrollTarget = Math.min(scrollLimit, scrollTarget + Application.getFont(0).getHeight());
		return true;
	}
}
