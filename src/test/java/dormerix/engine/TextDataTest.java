/*
 * Checks the engine's text handling: the localized string table, the bitmap font's character
 * mapping, width and line spacing, and TextUtil's line wrapping. Player.start runs once before the
 * tests so that Application's fonts and texts exist. The source helper reads the expected text
 * straight from the table's UTF-8 source file, and each test passes it through the same font
 * mapping the game applies before comparing. StringTable.currentLocale is static, so each load
 * also changes what later tests see.
 */
package dormerix.engine;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.kartmania.Application;
import dormerix.kartmania.GameConstants;

public class TextDataTest
{
	@BeforeClass
	public static void boot()
	{
		// Boots the game once so Application.smallFont and Application.texts are set before any
		// test uses them.
		Player.start();
	}

	/** The text of key for locale code in the table's source file. */
	private static String source(String key, String code) throws Exception
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream("src/main/strings/gameTexts.txt"), "UTF-8"));
		try
		{
			String line;
			// Skips lines up to the one equal to the key; the next loop then finds the first later
			// line that starts with the locale code and a space. If the key or the code is absent,
			// line ends null and substring throws, which fails the test.
			while ((line = in.readLine()) != null && !line.equals(key))
				;
			while ((line = in.readLine()) != null && !line.startsWith(code + " "))
				;
			// Drops the code and two more characters at the start and one at the end. For code fr
			// the text starts at index 4.
			return line.substring(code.length() + 2, line.length() - 1);
		}
		finally
		{
			in.close();
		}
	}

	@Test
	public void aLaterLocaleIsReadPastTheOthers() throws Exception
	{
		// Locale 4 is the fifth of five, so the loader has to read past the entries of the four
		// earlier locales to give the French texts.
		StringTable french = StringTable.load("/gameTexts.EEE", 4);

		assertEquals(4, StringTable.currentLocale);
		assertEquals(Application.smallFont.mapText(source("ID_OPTIONS", "fr")), french.getString(4, "ID_OPTIONS"));
		assertEquals(Application.smallFont.mapText(source("ID_UPSELL_GAME_TEXT", "fr")), french.getString(4, "ID_UPSELL_GAME_TEXT"));
		assertEquals(5, french.getLocaleCount());
	}

	@Test
	public void aMissingTableKeepsTheLocaleAndAMissingKeyGivesTheMarker()
	{
		StringTable.load("/gameTexts.EEE", 2);

		// A missing resource gives null and leaves currentLocale at 2, the value set by the load
		// just before it.
		assertNull(StringTable.load("/noTexts.EEE", 3));
		assertEquals(2, StringTable.currentLocale);
		// An unknown key yields the marker text, not null.
		assertEquals("NO_STRING_FOUND", Application.texts.getString(0, "NO_SUCH_KEY"));
	}

	@Test
	public void anUnknownCharacterHasNoGlyphAndNoWidth()
	{
		BitmapFont font = Application.smallFont;
		// The euro sign has no glyph, so mapText puts (char) -1 in its place, and measureText
		// counts that as zero width, so the mapped string measures the same as AB.
		String mapped = font.mapText("A\u20acB");

		assertEquals((char) -1, mapped.charAt(1));
		assertTrue(font.measureText(font.mapText("AB")) > 0);
		assertEquals(font.measureText(font.mapText("AB")), font.measureText(mapped));
	}

	@Test
	public void aFontLoadsWithItsLineSpacingOrNotAtAll()
	{
		// Loads the same font again with a spacing of 3; its height must be the base font's height
		// plus 3.
		BitmapFont spaced = BitmapFont.load(GameConstants.fontPath, 3, GameConstants.fontTexturePath);

		assertEquals(Application.smallFont.getHeight() + 3, spaced.getHeight());
		assertNull(BitmapFont.load("/noFont.fte", 3, GameConstants.fontTexturePath));
	}

	@Test
	public void plusBreaksALine()
	{
		// With a width of 1000 the text fits on one line, so only the + marker splits it, and the
		// marker itself is in neither line.
		Vector lines = TextUtil.wrapText(Application.smallFont.mapText("Hill+size"), "+", 1000, 0);

		assertEquals(2, lines.size());
		assertEquals(Application.smallFont.mapText("Hill"), lines.elementAt(0));
		assertEquals(Application.smallFont.mapText("size"), lines.elementAt(1));
	}

	@Test
	public void wordsWrapBeforeTheWidth()
	{
		String text = Application.smallFont.mapText("one two three four five six");
		// One more than the width of "one two " lets that text fit strictly under the width, while
		// each line must measure below it.
		int width = TextUtil.measureText(Application.smallFont.mapText("one two "), 0) + 1;

		Vector lines = TextUtil.wrapText(text, "+", width, 0);

		assertEquals(Application.smallFont.mapText("one two "), lines.elementAt(0));
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.size(); i++)
		{
			assertTrue(TextUtil.measureText((String) lines.elementAt(i), 0) < width);
			joined.append(lines.elementAt(i));
		}
		// Joining the lines must give back the whole text, trailing spaces included, so wrapping
		// drops no characters.
		assertEquals(text, joined.toString());
	}
}
