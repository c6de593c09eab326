package dormerix.ui;

import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;

/**
 * A button drawn as one image, or its pressed image while pressed; x and y are its top-left
 * corner. An arrow given a direction sways along it with the listener's elapsedTime.
 */
public class ImageButton extends Control
{
	private Viewport image;
	private Viewport imagePressed;
	private ScreenManager listener = null;
	private float direction = 0.0f;

	public ImageButton(int x, int y, Viewport image, Viewport imagePressed, int id)
	{
		// image must not be null, since its size becomes the control's size.
		super(x, y, image.getWidth(), image.getHeight(), id);
		this.image = image;
		this.imagePressed = imagePressed;
	}

	public void setListener(ScreenManager listener)
	{
		this.listener = listener;
	}

	public void setDirection(float direction)
	{
		this.direction = direction;
	}

	public void paint()
	{
		int offset = 0;
		if (listener != null)
		{
			// The offset swings between -2 and +2 times direction pixels, a full swing every 2π/6
			// (about 1.05) units of elapsedTime. Without a listener it stays 0.
			offset = (int) (direction * 2.0f * Math.sin(listener.elapsedTime * 6.0f));
		}
		GraphicsBuffer.drawImage(pressed ? imagePressed : image, x + offset, y, 20);
	}
}
