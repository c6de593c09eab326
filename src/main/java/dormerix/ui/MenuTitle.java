package dormerix.ui;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.kartmania.Application;
import dormerix.kartmania.GameImages;

/**
 * The title bar of a screen: the header image across the top with the text in its middle.
 */
public class MenuTitle
{
	private String text;

	public MenuTitle(String text)
	{
		this.text = text;
	}

	public void paint()
	{
		GraphicsBuffer.drawImage(GameImages.header, Application.screenWidth / 2, 0, 17);
		// Centres the text in the header: a 30 high header and a 16 high font put its top at 7.
		TextUtil.drawText(text, Application.screenWidth / 2, (GameImages.header.getHeight() - Application.getFont(0).getHeight()) / 2, 17, 0);
	}
}
