package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class QuitTest
{
	@Test
	public void yesInTheQuitDialogEndsTheGame() throws InterruptedException
	{
		Player.toMainMenu();
		Player.key('q'); // up from the first entry wraps to the last: quit
		Player.key(-6);
		Player.await(QuitConfirmMenu.class);
		Player.key(-6);
		// Waits up to 1000 × 10 ms = 10 s for the application to shut down, stopping as soon as it
		// has.
		for (int i = 0; i < 1000 && Application.getInstance() != null; i++)
			Thread.sleep(10);
		assertNull(Application.getInstance());
	}
}
