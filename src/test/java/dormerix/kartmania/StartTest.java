/*
 * Checks a first start: one step down and a confirm choose language 1, and the sound option screen
 * follows.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class StartTest
{
	@Test
	public void firstStartAsksTheLanguageThenTheSound()
	{
		Player.start();
		// Read in language 0 before the switch so the label can be compared with language 1's
		// text.
		String english = Application.texts.getString(0, "ID_OPTIONS");

		Player.key('z'); // bottom letter row: down to the second language
		Player.key(-6);

		Player.await(SoundOption.class);
		assertEquals(1, OptionsScreen.currentLanguage);
		assertFalse(english.equals(Application.texts.getString(1, "ID_OPTIONS")));
	}
}
