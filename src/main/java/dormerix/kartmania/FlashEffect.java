package dormerix.kartmania;

/**
 * Switched on by the screens before and after a jump and off for the countdown.
 */
public final class FlashEffect
{
	/**
	 * Static: one flag for the whole game, off at start.
	 */
	public static boolean enabled = false;
}
