/*
 * Drives the menus by keys on the running game: z and q move down and up, a and h left and right,
 * g acts on the highlighted row, -6 selects and -7 goes back. The game boots once, and every test
 * starts from the main menu. choose steps down to an entry and selects it, toNameKeyboard opens a
 * new championship up to the name keyboard, field reads a screen's private int by reflection, and
 * turn resizes the emulated display.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import dormerix.engine.Player;
import dormerix.ui.ScreenManager;

/** The menus as a new player tries them with keys; each test starts and ends on the main menu. */
public class MenuJobsTest
{
	@BeforeClass
	public static void boot()
	{
		// Boots the game and waits for the main menu once for the whole class.
		Player.toMainMenu();
	}

	@Before
	public void onMainMenu() throws InterruptedException
	{
		// A failed test can leave another screen open, so each test first returns to the main
		// menu.
		Player.backToMainMenu();
	}

	@Test
	public void soundPromptLeftTurnsTheSoundOnRightTurnsItOff() throws InterruptedException
	{
		// showTitleScreen has to run on the game thread; it brings the sound prompt back.
		Player.onGameThread(Application::showTitleScreen);
		Player.await(SoundOption.class);
		Player.key(-6);
		Player.await(SplashScreen2.class);
		assertTrue(Application.soundManager.isSoundEnabled());

		Player.onGameThread(Application::showTitleScreen);
		Player.await(SoundOption.class);
		Player.key(-7);
		Player.await(SplashScreen2.class);
		assertFalse(Application.soundManager.isSoundEnabled());
		Player.key('g');
		Player.await(MainMenu.class);
	}

	@Test
	public void mainMenuEntriesOpenTheirScreens()
	{
		Class[] screens = {JumpingHillMenu.class, ChampionshipMenu.class, OptionsScreen.class, HelpMenu.class, QuitConfirmMenu.class};
		for (int i = 0; i < screens.length; i++)
		{
			choose(i);
			// The first entry shows a hint first; -7 is its OK.
			if (i == 0)
			{
				Player.await(ConfirmDialog.class); // the hint before the hills
				Player.key(-7);
			}
			Player.await(screens[i]);
			Player.key(-7);
			Player.await(MainMenu.class);
		}
	}

	@Test
	public void optionsToggleEverySetting()
	{
		// Set back to true at the end of the test.
		Application.vibrationDisabled = false; // as the JAD's DisableVibration: false
		choose(2);
		Player.await(OptionsScreen.class);
		boolean sound = Application.soundManager.isSoundEnabled(), gfx = OptionsScreen.gfxEnabled, vibration = OptionsScreen.vibrationEnabled;
		// Each g flips the highlighted setting, so two presses restore the sound; z moves on to
		// graphics, then to vibration.
		Player.key('g');
		assertEquals(!sound, Application.soundManager.isSoundEnabled());
		Player.key('g');
		assertEquals(sound, Application.soundManager.isSoundEnabled());
		Player.key('z');
		Player.key('g');
		assertEquals(!gfx, OptionsScreen.gfxEnabled);
		Player.key('z');
		Player.key('g');
		assertEquals(!vibration, OptionsScreen.vibrationEnabled);
		Player.key(-7);
		Player.await(MainMenu.class);
		Application.vibrationDisabled = true;
	}

	@Test
	public void optionsLanguageRowSwitchesTheTexts()
	{
		String english = Application.texts.getString(0, "ID_OPTIONS");
		choose(2);
		Player.await(OptionsScreen.class);
		Player.key('z');
		Player.key('z');
		Player.key('g');
		assertEquals(1, OptionsScreen.currentLanguage);
		assertFalse(english.equals(Application.texts.getString(1, "ID_OPTIONS")));
		// Four more presses from language 1 go through 2, 3 and 4 and wrap to 0.
		for (int i = 0; i < 4; i++)
			Player.key('g');
		assertEquals(0, OptionsScreen.currentLanguage); // after the fifth language the first again
		assertEquals(english, Application.texts.getString(0, "ID_OPTIONS"));
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void newChampionshipAsksTheNameWhoseNoGoesBack()
	{
		toNameKeyboard();
		// -7 on the keyboard asks whether to leave; -6 in that dialog leaves for the championship
		// menu.
		Player.key(-7);
		Player.await(ConfirmDialog.class);
		Player.key(-6);
		Player.await(ChampionshipMenu.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void nameKeyboardTypesAndRefusesAnEmptyName()
	{
		TextInputScreen keyboard = toNameKeyboard();
		Player.key('q'); // up from the first row wraps to the last
		Player.key('a'); // left from the first key wraps to the last: delete
		Player.key('g');
		assertEquals("", keyboard.name); // the first delete clears the preset name
		// Confirming an empty name opens NameDialog, and its OK returns to the same keyboard
		// instance.
		Player.key(-6);
		Player.await(NameDialog.class);
		Player.key(-6);
		assertSame(keyboard, Player.await(PlayerNameScreen.class));
		// From the delete key, down wraps to the first row and right to its first key, which types
		// A.
		Player.key('z');
		Player.key('h');
		Player.key('g');
		Player.key(-6);
		Player.await(CareerScreen.class);
		// The name is stored in font-mapped form.
		assertEquals(Application.smallFont.mapText("A"), PlayerNameScreen.playerName);
		Player.key(-7);
		Player.await(ChampionshipMenu.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void careerRightArrowWrapsToTheRanking()
	{
		toNameKeyboard();
		Player.key(-6);
		Player.await(CareerScreen.class);
		// Right from the first career entry wraps to the ranking, and g opens it.
		Player.key('h');
		Player.key('g');
		Player.await(ChampionshipResultsScreen.class);
		Player.key(-6);
		Player.await(CareerScreen.class);
		Player.key(-7);
		Player.await(ChampionshipMenu.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void wallOfFamePagesTurnWithTheArrows() throws Exception
	{
		choose(1);
		Player.await(ChampionshipMenu.class);
		choose(1);
		Player.await(WorldCupMenu.class);
		choose(0);
		ScreenManager page = Player.await(AchievementsScreen.class);
		// Press and release are sent apart, with settle between them, to check when the page
		// turns.
		Application.gameScreen.keyPressed('h');
		Player.settle();
		assertEquals(0, field(page, "selectedIndex")); // a held arrow key only presses the arrow
		Application.gameScreen.keyReleased('h');
		Player.settle();
		// The page turns only on the release.
		assertEquals(1, field(page, "selectedIndex"));
		Player.key('a');
		assertEquals(0, field(page, "selectedIndex"));
		Player.key(-7);
		Player.await(WorldCupMenu.class);

		choose(1);
		page = Player.await(WorldCupTrackSelect.class);
		Player.key('h');
		assertEquals(1, field(page, "selectedTrack"));
		Player.key('a');
		assertEquals(0, field(page, "selectedTrack"));
		Player.key(-7);
		Player.await(WorldCupMenu.class);

		choose(2);
		page = Player.await(BestJumpsScreen.class);
		// Left from the first track wraps to the last one.
		Player.key('a');
		assertEquals(HighScores.trackNames.length - 1, field(page, "selectedTrack"));
		Player.key(-7);
		Player.await(WorldCupMenu.class);
		Player.key(-7);
		Player.await(ChampionshipMenu.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void helpOpensTheCreditsWhichGoBackToHelp()
	{
		choose(3);
		Player.await(HelpMenu.class);
		Player.key(-6);
		ScreenManager credits = Player.await(CreditsScreen.class);
		Player.key(-6);
		// OK on the credits keeps them open; only -7 leaves.
		assertSame(credits, ScreenManager.getCurrent());
		Player.key(-7);
		Player.await(HelpMenu.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void portraitDropsKeysAndTaps() throws Exception
	{
		ScreenManager menu = ScreenManager.getCurrent();
		// In portrait the game drops keys and taps, so after turning back the same menu is current
		// with its first entry still highlighted.
		turn(240, 320);
		Player.key('z');
		Player.key(-6);
		Player.tap(160, 120);
		turn(320, 240);
		assertSame(menu, ScreenManager.getCurrent());
		Player.key(-6);
		Player.await(ConfirmDialog.class); // still the first entry: play
		Player.key(-6);
		Player.await(MainMenu.class);
	}

	private static void choose(int entry)
	{
		// Relies on an opened menu highlighting its first entry.
		for (int i = 0; i < entry; i++)
			Player.key('z');
		Player.key(-6);
	}

	private static TextInputScreen toNameKeyboard()
	{
		choose(1);
		Player.await(ChampionshipMenu.class);
		Player.key(-6);
		Player.await(ConfirmDialog.class);
		Player.key(-7);
		return (TextInputScreen) Player.await(PlayerNameScreen.class);
	}

	private static int field(Object screen, String name) throws Exception
	{
		java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(screen);
	}

	/** Turns the emulated phone as MicroEmulator's resize does, then gives the game loop time to see it. */
	private static void turn(int width, int height) throws InterruptedException
	{
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		// Tells the MIDlet the display changed; the sleep then gives the game loop time to react.
		MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
		Thread.sleep(500);
	}
}
