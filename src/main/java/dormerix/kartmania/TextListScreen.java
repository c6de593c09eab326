/*
 * Fills the whole screen with one colour and draws wrapped text, centred vertically, with an
 * optional image below it. The constructor loads the images as numbered PNG files from a folder,
 * but drawContent only ever shows the first one.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;
import dormerix.engine.TextUtil;
import java.util.Vector;

/**
 * Generic screen that just draws a background and a text over it.
 */
public class TextListScreen extends GameScreen
{
	private Vector lines = new Vector();
	private int backgroundColor;

	private Viewport currentImage;
	private Viewport[] images;
	private int imageIndex = 0;

	public TextListScreen(String title, String text, int backgroundColor, String imageFolder, int count)
	{
		width = Application.screenWidth;
		height = Application.screenHeight;
		this.backgroundColor = backgroundColor;
		// The title is not drawn; the text is wrapped, split on "+".
		this.lines = TextUtil.wrapText(text, "+", width, 0);
		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.cancelButton, GameImages.cancelButtonSelected);


		// If any of the count images fails to load, the array is cut to a single image 0, which
		// may itself be null.
		if (count > 0)
		{
			images = new Viewport[count];
			for (int i = 0; i < count; i++)
			{
				images[i] = ImageLoader.load(imageFolder + i + ".png");
			}
			boolean ok = true;
			for (int i = 0; i < count; i++)
			{
				if (images[i] == null)
				{
					ok = false;
					break;
				}
			}
			if (!ok)
			{
				images = new Viewport[1];
				images[0] = ImageLoader.load(imageFolder + 0 + ".png");
			}
		}
	}

	public void hide()
	{
	}

	public void drawBackground()
	{
		GraphicsBuffer.setColor(backgroundColor);
		GraphicsBuffer.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
	}

	/**
	 * Paint this screen.
	 */
	public void drawContent()
	{
		if (images != null)
		{
			//with images
			currentImage = images[0];
		}

		int lh = Application.smallFont.getHeight();
		// Centres the text and image together: height 320, four lines of 20 and a 100-pixel image
		// give y 70, text from 70 to 130 and the image at 150.
		int y = (height - lh * lines.size()
			- (currentImage == null ? 0 : currentImage.getHeight())) / 2;

		int x = width >> 1;
		// With no lines, lineY stays 0, so the image is drawn at y lh.
		int lineY = 0;
		for (int i = 0; i < lines.size(); i++)
		{
			lineY = y + lh * i;
			TextUtil.drawText((String)lines.elementAt(i), x, lineY, 17, 0);
		}

		if (currentImage != null)
		{
			// the image goes one line below the last text line
			GraphicsBuffer.drawImage(currentImage, width >> 1, lineY + lh, 17);
		}
	}
}
