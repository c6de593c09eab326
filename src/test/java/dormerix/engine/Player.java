package dormerix.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.microemu.app.Headless;

import dormerix.kartmania.Application;
import dormerix.ui.ScreenManager;

/**
 * Test helper: starts the game in MicroEmulator's headless device (320x240, record stores in
 * memory) and plays it through the canvas, as a player's keys and taps reach it.
 */
public final class Player
{
	/** Starts the MIDlet; more arguments follow its class name, such as "--propertiesjad", "demo.jad". */
	public static void start(String... more)
	{
		List args = new ArrayList(Arrays.asList("--usesystemclassloader", "--resizableDevice", "320", "240", "dormerix.kartmania.Application"));
		args.addAll(Arrays.asList(more));
		Headless.main((String[]) args.toArray(new String[0]));
		await(dormerix.kartmania.LanguageMenu.class);
	}

	/** From the first start to the main menu: English, no sound, past the logo and the splash. */
	public static void toMainMenu(String... more)
	{
		start(more);
		// -6 is the left soft key, which takes the language screen's choice.
		key(-6);
		await(dormerix.kartmania.SoundOption.class);
		// -7 is the right soft key, which declines sound; 'g' then gets past the logo and the
		// splash.
		key(-7);
		key('g');
		await(dormerix.kartmania.MainMenu.class);
	}

	/** Back to the main menu where a failed test left another screen. */
	public static void backToMainMenu() throws InterruptedException
	{
		if (!(ScreenManager.getCurrent() instanceof dormerix.kartmania.MainMenu))
			returnToMenu();
		await(dormerix.kartmania.MainMenu.class);
	}

	/** The game's own way back to the menus, on the game loop: the main menu, or the trial's end. */
	public static void returnToMenu() throws InterruptedException
	{
		onGameThread(new Runnable()
		{
			public void run()
			{
				Application.getInstance().returnToMenu();
			}
		});
	}

	/** Presses and releases a key; codes as the canvas gets them (-6/-7 soft keys, letters, digits). */
	public static void key(int code)
	{
		// Both calls go in before settle, so the game sees a full press and release.
		Application.gameScreen.keyPressed(code);
		Application.gameScreen.keyReleased(code);
		settle();
	}

	public static void tap(int x, int y)
	{
		Application.gameScreen.pointerPressed(x, y);
		Application.gameScreen.pointerReleased(x, y);
		settle();
	}

	/** Waits until the game loop has taken the queued keys and run a few more frames. */
	public static void settle()
	{
		long end = System.currentTimeMillis() + 5000;
		// Only queued keys are waited for, for at most 5 seconds. A tap relies on the fixed 80 ms
		// alone.
		while (EventQueue.pollKey(false) != null && System.currentTimeMillis() < end)
			sleep(5);
		sleep(80);
	}

	/** Waits for a screen of the given class and returns it. */
	public static ScreenManager await(Class type)
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			ScreenManager current = ScreenManager.getCurrent();
			if (current != null && type.isInstance(current))
				return current;
			sleep(10);
		}
		throw new AssertionError("no " + type.getName() + " on screen, but " + ScreenManager.getCurrent());
	}

	/**
	 * Runs a step on the game loop's thread, as the game's own hand-overs run: a blank screen
	 * takes the next frame, hides itself and runs the step.
	 */
	public static void onGameThread(final Runnable step) throws InterruptedException
	{
		final CountDownLatch done = new CountDownLatch(1);
		// The blank screen replaces whatever screen was current.
		ScreenManager.setScreen(new ScreenManager()
		{
			public void update(float deltaTime)
			{
				// Hides itself before the step runs, so a screen the step sets is not overwritten.
				ScreenManager.setScreen(null);
				step.run();
				done.countDown();
			}
		});
		// Fails if the game loop has not updated the blank screen within 10 seconds.
		if (!done.await(10, TimeUnit.SECONDS))
			throw new AssertionError("the game loop did not run the step");
		settle();
	}

	private static void sleep(long ms)
	{
		// An interrupt ends the sleep early and is not passed on.
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException e)
		{
		}
	}
}
