/*
 * Keeps the best distances per track and the flags for which tracks are unlocked. The unlock flags
 * are static and are stored through readState and writeState, which also pass the stream on to
 * GameProgress. The per-track score lists belong to an instance and are stored through read and
 * write, which share one layout. saveRecord inserts entries by descending distance and caps each
 * list at ten.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class HighScores
{
	/**
	 * One flag per track, with the same index as trackNames; reset leaves only track 0 unlocked.
	 */
	public static boolean[] unlockedTracks = new boolean[19];
	public static final String[] trackNames = new String[]
	{
		"TRACK_0",
		"TRACK_1",
		"TRACK_2",
		"TRACK_3",
		"TRACK_4",
		"TRACK_5",
		"TRACK_6",
		"TRACK_7",
		"TRACK_8",
		"TRACK_9",
		"TRACK_10",
		"TRACK_11",
		"TRACK_12",
		"TRACK_13",
		"TRACK_14",
		"TRACK_15",
		"TRACK_16",
		"TRACK_17",
		"TRACK_18",
	};

	public static String getEmptyString()
	{
		return "";
	}

	public static void unlockTrack(int track)
	{
		// Unlocks the track after the given one; for the last track, 18, nothing changes.
		if (track + 1 < unlockedTracks.length)
		{
			unlockedTracks[track + 1] = true;
		}
	}

	public static void unlockAll()
	{
		for (int i = 0; i < 19; i++)
		{
			unlockedTracks[i] = true;
		}
		for (int i = 0; i <= 3; i++)
		{
			GameProgress.unlock(i);
		}
	}

	public Vector[] trackScores = new Vector[19];

	public boolean saveRecord(int track, float distance, String name)
	{
		ScoreEntry ne = new ScoreEntry(this);
		ne.name = name;
		ne.distance = distance;

		// A distance equal to this value is never recorded.
		if (ne.distance == 9899901.0f)
		{
			return false;
		}

		Vector dst = trackScores[track];

		boolean ok = false;
		int pos = 0;
		// Sorted with the largest distance first; the new entry goes before the first smaller one.
		for (;  pos < dst.size(); pos++)
		{
			ScoreEntry se = (ScoreEntry)dst.elementAt(pos);
			if (ne.distance > se.distance)
			{
				ok = true;
				break;
			}
		}
		// Example: with 50 and 30 stored, 40 stops the loop at pos 1, is inserted and returns
		// true. 20 or 30 find no smaller entry and are dropped, returning false. An empty list
		// takes the entry but still returns false.
		if (ok || dst.size() == 0)
		{
			dst.insertElementAt(ne, pos);
		}
		// Trims the list to ten entries, dropping the smallest distances.
		if (dst.size() > 10)
		{
			dst.setSize(10);
		}

		return ok;
	}

	public HighScores()
	{
		for (int i = 0; i < 19; i++)
		{
			trackScores[i] = new Vector();
		}
	}

	public void reset()
	{
		for (int i = 0; i < 19; i++)
		{
			trackScores[i] = new Vector();
		}

		for (int i = 0; i < 19; i++)
		{
			unlockedTracks[i] = (i <= 0);
		}
		GameProgress.unlock(0);
	}

	public void read(DataInputStream dis)
	{
		try
		{
			for (int i = 0; i < 19; i++)
			{
				// Each track holds a count followed by name, distance and isNew for each entry, in the
				// order write uses.
				int len = dis.readInt();

				trackScores[i] = new Vector();

				for (int j = 0; j < len; j++)
				{
					ScoreEntry e = new ScoreEntry(this);
					e.name = dis.readUTF();
					e.distance = dis.readFloat();
					e.isNew = dis.readBoolean();

					trackScores[i].addElement(e);
				}
			}
		}
		catch (IOException ex)
		{
			// If reading fails, earlier tracks keep their loaded lists, the failing track keeps
			// the entries read so far, and later tracks keep their previous contents.
			System.out.println(ex);
			ex.printStackTrace();
		}
	}

	public void release()
	{
		reset();
	}

	/**
	 * Reads the state of the unlocked tracks.
	 * @param dis the data input stream
	 * @throws IOException exception if needed
	 */
	public static void readState(final DataInputStream dis) throws IOException
	{
		for (int i = 0; i < 19; i++)
		{
			unlockedTracks[i] = dis.readBoolean();
		}
		GameProgress.loadUnlocks(dis);
	}

	public static void writeState(final DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < 19; i++)
		{
			dos.writeBoolean(unlockedTracks[i]);
		}
		GameProgress.saveUnlocks(dos);
	}

	public void write(DataOutputStream dos) throws IOException
	{
		for (int i = 0; i < 19; i++)
		{
			int len = trackScores[i].size();

			dos.writeInt(len);

			for (int j = 0; j < len; j++)
			{
				ScoreEntry e = (ScoreEntry)trackScores[i].elementAt(j);
				dos.writeUTF(e.name);
				dos.writeFloat(e.distance);
				dos.writeBoolean(e.isNew);
			}
		}
	}
}
