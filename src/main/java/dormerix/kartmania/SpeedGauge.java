/*
 * Draws a wind icon with a speed label in the top-right corner. The icon is chosen from an angle
 * that update swings up to 30 degrees either side of the starting angle.
 */
package dormerix.kartmania;

import dormerix.graphics.GraphicsBuffer;
import dormerix.engine.TextUtil;

public final class SpeedGauge
{
	private int baseAngle = 0;
	private int angle = 0;

	private int x, y;
	private int speed = 3;
	private float phase = 0;

	private boolean visible = true;

	public SpeedGauge(int angle, int speed)
	{
		this.baseAngle = angle;
		this.speed = speed;
	}

	public final void update(float delta)
	{
		phase += delta * 0.5f;
		angle = baseAngle + (int)(30f * Math.cos(phase));
		angle = angle % 360;
		if (angle < 0)
		{
			angle += 360;
		}
	}

	public final void paint()
	{
		if (visible)
		{
			x = Application.screenWidth - GameImages.windIcons[0].getWidth();
			y = 3 * GameImages.windIcons[0].getHeight() / 2;

			int a = angle % 360;
			a = Math.abs(a);
			// Each 45-degree sector selects one of eight icons; for example, angle 100 gives
			// windIcons[2].
			int pos = a / 45;

			GraphicsBuffer.drawImage(GameImages.windIcons[pos], x, y, 33);
			TextUtil.drawText(Application.smallFont.mapText(speed + " M/S"), x, y, 17, 0);
		}
	}
}
