/*
 * Tests menu rules on the main menu: taps act like keys, a touch selects but only a release on the
 * entry chooses it, selection wraps, and soft keys act on release. The class reaches the main menu
 * once, and each test begins back on it.
 */
package dormerix.ui;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.engine.EventQueue;
import dormerix.engine.Player;
import dormerix.kartmania.Application;
import dormerix.kartmania.ConfirmDialog;
import dormerix.kartmania.MainMenu;
import dormerix.kartmania.OptionsScreen;

/** The ui rules the menus rest on, tried on the main menu. */
public class MenuRulesTest
{
	@BeforeClass
	public static void toMainMenu()
	{
		Player.toMainMenu();
	}

	@Before
	public void onMainMenu() throws InterruptedException
	{
		// Each test starts on the main menu, whatever screen the previous test left.
		Player.backToMainMenu();
	}

	@Test
	public void tapsOnAnEntryAndOnASoftButtonDoWhatTheKeysDo()
	{
		// Entry 1002 has selectedIndex 2, as the touch test shows, and opens OptionsScreen.
		tap(ScreenManager.getCurrent().findControl(1002));
		ScreenManager options = Player.await(OptionsScreen.class);
		tap(options.findControl(ScreenManager.rightSoftKeyId));
		Player.await(MainMenu.class);
	}

	@Test
	public void aTouchSelectsAnEntryButOnlyItsReleaseThereChoosesIt()
	{
		MenuScreen menu = (MenuScreen) ScreenManager.getCurrent();
		Control options = menu.findControl(1002);
		EventQueue.onPointer(options.x + 1, options.y + 1, true);
		// The release at (0, 0) lands outside the entry, so the menu stays and only the selection
		// moves.
		EventQueue.onPointer(0, 0, false);
		Player.settle();
		assertSame(menu, ScreenManager.getCurrent());
		assertEquals(2, menu.selectedIndex);
		assertTrue(options.isSelected());
		assertFalse(menu.findControl(1000).isSelected());
		Player.key(-6);
		Player.await(OptionsScreen.class);
		Player.key(-7);
		Player.await(MainMenu.class);
	}

	@Test
	public void menuSelectionWrapsAtBothEnds()
	{
		MenuScreen menu = (MenuScreen) ScreenManager.getCurrent();
		// From entry 0, 'q' moves up and wraps to the last entry, index 4 with id 1004.
		Player.key('q');
		assertEquals(4, menu.selectedIndex);
		assertTrue(menu.findControl(1004).isSelected());
		assertFalse(menu.findControl(1000).isSelected());
		// From the last entry, 'z' wraps back to index 0.
		Player.key('z');
		assertEquals(0, menu.selectedIndex);
		assertTrue(menu.findControl(1000).isSelected());
		assertFalse(menu.findControl(1004).isSelected());
	}

	@Test
	public void softKeysActOnTheirRelease()
	{
		ScreenManager menu = ScreenManager.getCurrent();
		// Only the press is sent here, so the screen must stay the same.
		Application.gameScreen.keyPressed(-6);
		Player.settle();
		assertSame(menu, ScreenManager.getCurrent());
		// The release of the same key opens ConfirmDialog.
		Application.gameScreen.keyReleased(-6);
		Player.await(ConfirmDialog.class);
		Player.key(-6);
		Player.await(MainMenu.class);
	}

	private static void tap(Control c)
	{
		// Aims at the control's centre so the tap lands inside its bounds.
		Player.tap(c.x + c.width / 2, c.y + c.height / 2);
	}
}
