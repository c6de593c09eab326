package dormerix.ui;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;
import dormerix.kartmania.Application;

/**
 * A button with a text: x is its horizontal centre, y its top. It shows the pressed image while
 * pressed, the selected image while selected and the normal one otherwise (any may be null).
 */
public class Button extends Control
{
	private Viewport normal;
	private Viewport selectedImage;
	private Viewport pressedImage;
	private String text = null;

	public Button(int x, int y, Viewport normal, Viewport selected, Viewport pressed, int id)
	{
		super(x, y, 0, 0, id);
		// The size comes from the first image that is not null. With all three null the button
		// stays 0 by 0, and no tap can hit it.
		Viewport size = normal != null ? normal : (selected != null ? selected : pressed);
		if (size != null)
		{
			this.width = size.getWidth();
			this.height = size.getHeight();
		}
		// x arrives as the centre but is stored as the left edge, which contains and paint rely
		// on.
		this.x = x - this.width / 2;
		this.normal = normal;
		this.selectedImage = selected;
		this.pressedImage = pressed;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void paint()
	{
		GraphicsBuffer.drawImage(pressed ? pressedImage : (selected ? selectedImage : normal), x + width / 2, y, 17);
		if (text != null)
		{
			// Centres the text line vertically: a 40 high button and a 16 high font put the text
			// top at y + 12.
			TextUtil.drawText(text, x + width / 2, y + (height - Application.getFont(0).getHeight()) / 2, 17, 0);
		}
	}
}
