/*
 * Round-trips state through the settings store and the game save. Values that were saved, then
 * overwritten, must come back on load. Deleting the Configuration store makes loadSettings fall
 * back to defaults, and a championship with standings and a round in progress must return intact.
 * The game boots once before the tests.
 */
package dormerix.kartmania;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.engine.ConfigStore;
import dormerix.engine.Player;

public class SaveLoadTest
{
	@BeforeClass
	public static void boot()
	{
		Player.start();
	}

	@Test
	public void settingsComeBackAsSaved()
	{
		OptionsScreen.gfxEnabled = false;
		OptionsScreen.vibrationEnabled = true;
		PlayerNameScreen.playerName = "Eva";
		HighScores.unlockedTracks[5] = true;
		Application.highScores.saveRecord(3, 123.5f, "Eva");
		AchievementsScreen.unlockedCount = 3;
		// Saves the options, the name, the unlocked tracks, the high scores and the achievement
		// count together.
		ConfigStore.saveSettings();

		OptionsScreen.gfxEnabled = true;
		PlayerNameScreen.playerName = "Other";
		HighScores.unlockedTracks[5] = false;
		// An empty HighScores, so the record can only come back from the store.
		Application.highScores = new HighScores();
		AchievementsScreen.unlockedCount = 0;
		ConfigStore.loadSettings();

		assertFalse(OptionsScreen.gfxEnabled);
		assertTrue(OptionsScreen.vibrationEnabled);
		assertEquals("Eva", PlayerNameScreen.playerName);
		assertTrue(HighScores.unlockedTracks[5]);
		ScoreEntry best = (ScoreEntry) Application.highScores.trackScores[3].elementAt(0);
		assertEquals("Eva", best.name);
		assertEquals(123.5f, best.distance, 0f);
		assertEquals(3, AchievementsScreen.unlockedCount);
	}

	@Test
	public void noSavedSettingsGiveTheDefaults() throws Exception
	{
		// Saving first ensures the store exists to be deleted, so loadSettings finds none.
		ConfigStore.saveSettings();
		RecordStore.deleteRecordStore("Configuration");
		HighScores old = Application.highScores;
		old.saveRecord(0, 99, "Old");
		SoundManager sound = Application.soundManager;
		OptionsScreen.gfxEnabled = false;
		HighScores.unlockedTracks[2] = true;

		ConfigStore.loadSettings();

		// With no store a new HighScores is made, while the SoundManager stays the same object.
		assertNotSame(old, Application.highScores);
		assertEquals(0, Application.highScores.trackScores[0].size());
		assertSame(sound, Application.soundManager);
		assertTrue(OptionsScreen.gfxEnabled);
		assertFalse(HighScores.unlockedTracks[2]);
		// The default name is the default player text in the current language.
		assertEquals(Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER"), PlayerNameScreen.playerName);
	}

	@Test
	public void aChampionshipComesBackAsSaved()
	{
		PlayerNameScreen.playerName = "Eva";
		GameData game = GameData.create(3);
		Race race = (Race) game.season.stages.elementAt(0);
		race.ranking.addElement(new DriverResult(game, 7, 0, 250.5f, 0));
		race.ranking.addElement(new DriverResult(game, -1, 0, 240, 0));
		// 7 wins with 100 points and -1 gets 80, so the player's place is 1.
		game.championship.nextRound();
		race = (Race) game.season.stages.elementAt(0);
		// A second-round race in progress, at jumper 4 with one ranked result from grid 2; the
		// save has to keep all of it.
		race.index = 4;
		race.ranking.addElement(new DriverResult(game, 9, 0, 111.5f, 2));
		GameProgress.score = 77;
		game.save();
		assertTrue(GameManager.hasSave());

		GameProgress.score = 0;
		// Set to 2 so the load has to restore 3 from the save.
		ChampionshipMenu.gameType = 2;
		GameData back = GameData.load();

		assertEquals(3, back.gameMode);
		assertEquals(3, ChampionshipMenu.gameType);
		assertEquals(77, GameProgress.score);
		assertEquals(1, GameData.playerNames.size());
		assertEquals("Eva", GameData.playerNames.elementAt(0));
		Championship cup = back.championship;
		assertEquals(1, cup.roundIndex);
		assertSame(cup.currentSeason, back.season);
		assertEquals(cup.roundHills[1], back.season.level);
		assertEquals(1, cup.getPlace(-1));
		assertEquals(80, ((StandingEntry) cup.standings.elementAt(1)).points);
		Race saved = (Race) back.season.stages.elementAt(0);
		assertEquals(4, saved.index);
		assertEquals(53, saved.drivers.size());
		DriverResult ranked = (DriverResult) saved.ranking.elementAt(0);
		assertEquals(9, ranked.driverId);
		assertEquals(111.5f, ranked.points, 0f);
		assertEquals(2, ranked.grid);

		// Deleting the save leaves none for later tests.
		GameManager.deleteSave();
		assertFalse(GameManager.hasSave());
	}
}
