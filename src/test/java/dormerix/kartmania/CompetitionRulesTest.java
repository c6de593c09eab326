/*
 * Creates two competitions one after the other; each must list 53 drivers with the player's id -1
 * last, so the second creation gives the same field as the first.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import org.junit.Test;

import dormerix.engine.Player;

public class CompetitionRulesTest
{
	@Test
	public void everyNewCompetitionHasOnePlayerBesideTheComputerJumpers()
	{
		Player.start();
		for (int competition = 0; competition < 2; competition++)
		{
			Race race = (Race) GameData.create(2).season.stages.elementAt(0);
			assertEquals(53, race.drivers.size());
			assertEquals(-1, ((DriverResult) race.drivers.lastElement()).driverId);
		}
	}
}
