/*
 * Saves and restores one record in the "Configuration" record store. The record holds the graphics
 * and vibration flags, the player name, the selected track, two trial counters, and then the
 * high-score and achievements state, in a fixed order. loadSettings falls back to defaults on any
 * failure, and saveSettings overwrites the same record. The instance fields x, y and pressed are
 * not touched by either static method.
 */
package dormerix.engine;

import dormerix.kartmania.AchievementsScreen;
import dormerix.kartmania.Application;
import dormerix.kartmania.HighScores;
import dormerix.kartmania.OptionsScreen;
import dormerix.kartmania.PlayerNameScreen;
import dormerix.kartmania.TutorialProgress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Persists and restores the game configuration in a RecordStore record.
 */
public class ConfigStore {
	public int x;
	public int y;
	public boolean pressed;

	public ConfigStore() {
	}

	public ConfigStore(int x, int y, boolean pressed) {
		this.x = x;
		this.y = y;
		this.pressed = pressed;
	}

	/**
	 * Returns true unless closing the store fails. A missing or unreadable store still returns
	 * true, after the defaults are applied.
	 */
	public static boolean loadSettings() {

		RecordStore recordStore = null;
		try {
			// Passing false means a first run does not create the store, so the open throws and
			// the defaults branch runs.
			recordStore = RecordStore.openRecordStore("Configuration", false);
			recordStore.enumerateRecords(null, null, true);
			// Record id 1 is the record that saveSettings adds to a new store and overwrites
			// afterwards.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(recordStore.getRecord(1));
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			// The read order must match the write order in saveSettings field for field. A shifted
			// or short record throws and resets everything.
			OptionsScreen.gfxEnabled = dataInputStream.readBoolean();
			OptionsScreen.vibrationEnabled = dataInputStream.readBoolean();
			PlayerNameScreen.playerName = dataInputStream.readUTF();
			TutorialProgress.selectedTrack = dataInputStream.readInt();
			Application.demoTimeLeftMs = dataInputStream.readInt();
			Application.demoSecondsLeft = dataInputStream.readInt();
			HighScores.readState(dataInputStream);
			Application.highScores.read(dataInputStream);
			AchievementsScreen.loadState(dataInputStream);
		} catch (Exception e) {
			// This branch also runs after a partial read, overwriting any values already loaded.
			OptionsScreen.gfxEnabled = true;
			OptionsScreen.vibrationEnabled = true;
			PlayerNameScreen.playerName = 
                Application.texts.getString(OptionsScreen.currentLanguage,
				"EDIT_PLAYERS_DEFAULT_PLAYER");
			TutorialProgress.selectedTrack = 0;
			// -1: the trial limits are not read yet, so the splash takes them from the JAD.
			Application.demoTimeLeftMs = -1;
			Application.demoSecondsLeft = -1;
			// The defaults path replaces the high scores with a fresh HighScores object before
			// resetting it.
			Application.highScores = new HighScores();
			Application.highScores.reset();
			AchievementsScreen.reset();
		}
		try {
			if (recordStore != null) {
				recordStore.closeRecordStore();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * An IOException from the in-memory stream is caught with no action, and whatever bytes were
	 * written still get stored.
	 */
	public static void saveSettings() {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		try {
			dataOutputStream.writeBoolean(OptionsScreen.gfxEnabled);
			dataOutputStream.writeBoolean(OptionsScreen.vibrationEnabled);
			dataOutputStream.writeUTF(PlayerNameScreen.playerName);
			dataOutputStream.writeInt(TutorialProgress.selectedTrack);
			dataOutputStream.writeInt(Application.demoTimeLeftMs);
			dataOutputStream.writeInt(Application.demoSecondsLeft);
			HighScores.writeState(dataOutputStream);
			Application.highScores.write(dataOutputStream);
			AchievementsScreen.saveState(dataOutputStream);
			
		} catch (IOException e) {
		}
		byte data[] = byteArrayOutputStream.toByteArray();
		RecordStore recordStore = null;
		try {
			// The first save adds the record, which becomes id 1 in the new store; later saves
			// replace id 1, which is what loadSettings reads.
			if ((recordStore = RecordStore.openRecordStore("Configuration", true)).getNumRecords() != 0) {
				recordStore.setRecord(1, data, 0, data.length);
			} else {
				recordStore.addRecord(data, 0, data.length);
			}
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			try { if (recordStore != null) recordStore.closeRecordStore(); } catch (RecordStoreException ex) { }
		}
	}
}
