package dormerix.ui;

/**
 * A touchable rectangle on a screen with an id; the screen reports its presses and releases
 * through onButtonEvent.
 */
public class Control
{
	/**
	 * x and y are the top-left corner in screen pixels.
	 */
	int x;
	int y;
	int width;
	int height;
	int id;
	boolean pressed = false;
	boolean selected = false;

	public Control(int x, int y, int width, int height, int id)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
	}

	public void setPressed(boolean pressed)
	{
		this.pressed = pressed;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isSelected()
	{
		return selected;
	}

	boolean contains(int px, int py)
	{
		// Half-open: the right and bottom edges are outside, so a 0 wide control is never hit.
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public void paint()
	{
	}
}
