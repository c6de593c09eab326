/*
 * Runs a multi-round championship. Each round is a Season built on the hill listed in roundHills.
 * nextRound turns that season's race ranking into points and adds them to standings, which it
 * keeps sorted from most to fewest points. createSeason builds every new season with 52 AI drivers
 * and one driver per player name. writeState and readState save and restore the round index, the
 * current season and the standings in one fixed order.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Championship
{
  private final GameData gameData;
  /**
   * Points by finishing place, with index 0 as first place worth 100; the table has 30 entries, so
   * nextRound awards nothing below 30th place.
   */
  private int[] pointsTable;
  /**
   * Holds the hill of each round; once roundIndex reaches its length, no new season is
   * created.
   */
  public final int[] roundHills = { 0, 1, 1, 2,
                                      2, 3, 3, 4,
                                      5, 6, 7, 8,
                                      8, 9, 9, 10,
                                      10, 11, 11,
                                      12, 13, 14, 15 };
  public Season currentSeason;
  /**
   * StandingEntry objects, ordered by descending points through sortStanding.
   */
  public Vector standings;
  /**
   * Index into roundHills of the round being run; nextRound increments it after scoring.
   */
  public int roundIndex;
  
  /**
   * Starts a new championship with no standings and a first season on roundHills[0].
   */
  public Championship(GameData gameData, int i)
  {
    this.gameData = gameData;
    
    pointsTable = new int[] { 100, 80, 60, 50,
                              45, 40, 36, 32,
                              29, 26, 24, 22,
                              20, 18, 16, 15,
                              14, 13, 12, 11,
                              10, 9, 8, 7,
                              6, 5, 4, 3,
                              2, 1 };
    
    standings = new Vector();
   
    currentSeason = createSeason();
    currentSeason.level = roundHills[0];
    
    roundIndex = 0;
  }
  
  /**
   * Leaves currentSeason unset; GameData.readState uses this constructor and then calls readState,
   * which fills it.
   */
  public Championship(GameData gameData)
  {
    this.gameData = gameData;
    
    pointsTable = new int[] { 100, 80, 60, 50,
                              45, 40, 36, 32,
                              29, 26, 24, 22,
                              20, 18, 16, 15,
                              14, 13, 12, 11,
                              10, 9, 8, 7,
                              6, 5, 4, 3,
                              2, 1 };
    
    standings = new Vector();
  }
  
  public final void nextRound()
  {
    int round = currentSeason.round;
    
    // Scores the race at the season's current round; when that race has no ranking yet, the
    // previous stage's ranking is used instead.
    Race race = (Race)currentSeason.stages.elementAt(round);
    if (race.ranking.size() == 0) {
      race = (Race)currentSeason.stages.elementAt(round - 1);
    }
    // Only the first pointsTable.length finishers score, e.g. the winner gets 100 and 30th place
    // gets 1.
    for (int i = 0; (i < race.ranking.size()) && (i < pointsTable.length); i++)
    {
      DriverResult driver = 
        (DriverResult)race.ranking.elementAt(i);
      StandingEntry standing = null;
      int driverId = driver.driverId;
      // Linear search for this driver's existing standing, by driver id.
      for (int j = 0; j < standings.size(); j++)
      {
        StandingEntry entry = (StandingEntry)standings.elementAt(j);
        if (entry.driverId == driverId)
        {
          standing = entry;
          break;
        }
      }
      // A first-time scorer is appended at the end and then bubbled up past entries with fewer
      // points.
      if (standing == null)
      {
        standing = new StandingEntry(this, driver.driverId, pointsTable[i]);
        standings.addElement(standing);
        sortStanding(standings.size() - 1);
      }
      else
      {
        // Added points can only raise an entry, so it is re-sorted upward from its position; e.g.
        // [A 100, B 80] with B gaining 45 gives B 125, which moves to index 0.
        standing.points += pointsTable[i];
        sortStanding(standings.indexOf(standing));
      }
    }
    
    roundIndex += 1;
    if (roundIndex < roundHills.length)
    {
      currentSeason = createSeason();
      currentSeason.level = roundHills[roundIndex];
      // Points the shared GameData at the new season so other code sees the new round; this relies
      // on gameData.championship being this object.
      gameData.season = gameData.championship.currentSeason;
    }
  }
  
  /**
   * Builds a season holding one race of AI drivers with ids 0 to 51, followed by one driver per
   * player name with ids -1, -2 and so on, each with a grid value from 0 to 4 drawn from the
   * GameData generator.
   */
  private Season createSeason()
  {
    Season season = new Season(gameData);
    Race race = new Race(gameData);
    season.stages.addElement(race);
    for (int i = 0; i < 52; i++) {
      race.drivers.addElement(new DriverResult(gameData, i, 0.0F, 0.0F, 
                                               (GameData.getRandom(gameData).nextInt(5))));
    }
    for (int i = 0; i < GameData.playerNames.size(); i++) {
      race.drivers.addElement(new DriverResult(gameData, -(i + 1), 0.0F, 0.0F, 
                                               (GameData.getRandom(gameData).nextInt(5))));
    }
    return season;
  }
  
  /**
   * Moves the entry one step toward the front while it has strictly more points than its
   * predecessor, recursing each time, so equal points keep their order; it returns the index
   * passed in, not the final position.
   */
  private int sortStanding(int index)
  {
    if (index > 0)
    {
      StandingEntry prev = (StandingEntry)standings.elementAt(index - 1);
      
      StandingEntry cur = (StandingEntry)standings.elementAt(index);
      if (cur.points > prev.points)
      {
        standings.removeElementAt(index);
        standings.insertElementAt(cur, index - 1);
        sortStanding(index - 1);
      }
    }
    return index;
  }
  
  /**
   * Returns the zero-based position of the first standing with driver id -1, which is the id given
   * to the first player, or -1 when there is none.
   */
  public final int getPlace(int driverId)
  {
    for (int i = 0; i < standings.size(); i++) {
      if (((StandingEntry)standings.elementAt(i)).driverId == -1) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Writes roundIndex, the current season, the standing count and then each entry's driver id and
   * points; readState reads them back in the same order.
   */
  public final void writeState(DataOutputStream os)
    throws IOException
  {
    os.writeInt(roundIndex);
    currentSeason.writeState(os);
    os.writeInt(standings.size());
    for (int i = 0; i < standings.size(); i++)
    {
      StandingEntry standing = (StandingEntry)standings.elementAt(i);
      os.writeInt(standing.driverId);
      os.writeInt(standing.points);
    }
  }
  
  public final void readState(DataInputStream is)
    throws IOException
  {
    roundIndex = is.readInt();
    currentSeason = new Season(gameData);
    currentSeason.readState(is);
    // Old standings are discarded, and the loaded entries keep their saved order, which was
    // already sorted.
    standings.removeAllElements();
    int count = is.readInt();
    for (int i = 0; i < count; i++)
    {
      StandingEntry standing = new StandingEntry(this);
      standing.driverId = is.readInt();
      standing.points = is.readInt();
      standings.addElement(standing);
    }
  }
}
