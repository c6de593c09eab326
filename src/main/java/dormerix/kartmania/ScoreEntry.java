/*
 * One high-score record: name, distance, and an isNew flag that starts false.
 */
package dormerix.kartmania;

public final class ScoreEntry
{
	public ScoreEntry(HighScores owner)
	{
		isNew = false;
	}

	public String name;
	public float distance;
	public boolean isNew;
}
