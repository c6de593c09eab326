/*
 * Keeps a season as a list of Race stages, with round as the index of the stage in play and level
 * as its hill. nextRound copies the leading entries of the current stage's ranking into a new
 * stage and then advances round. writeState and readState save and restore the mode, level, round
 * and every stage in one fixed layout.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Season
{
  private final GameData gameData;
  public Vector stages;
  /**
   * Index into stages of the stage in play; nextRound appends a stage and then increments it.
   */
  public int round;
  public int level;
  
  public Season(GameData gameData)
  {
    this.gameData = gameData;
    stages = new Vector();
  }
  
  /**
   * Builds the next stage from up to 50 of the current ranking, or 30 after round 1.
   */
  public final void nextRound()
  {
    // After qualifying (round 0) outside mode 1, points are reset to zero.
    boolean resetPoints = (round == 0) && (gameData.gameMode != 1);
    
    int limit;
    
    if (round == 1) {
       limit = 30;
    }
    else {
      limit = 50;
    }
    
    Race race = (Race)stages.elementAt(round);
    Race newRace = new Race(gameData);
    stages.addElement(newRace);
    
    // AI drivers (id >= 0) are inserted at the front, which reverses their ranking order, while
    // player drivers are appended in ranking order; e.g. a ranking of A, player, B gives B, A,
    // player. Each copy starts at distance 0 and keeps its grid value.
    for (int i = 0; (i < limit) && (i < race.ranking.size()); i++)
    {
      DriverResult driver = (DriverResult)race.ranking.elementAt(i);
      
      if (driver.driverId >= 0)
      {
        if (resetPoints) {
          newRace.drivers.
            insertElementAt(new DriverResult(gameData, driver.driverId, 0.0F, 0.0F, driver.grid), 0);
        } else {
          newRace.drivers.
            insertElementAt(new DriverResult(gameData, driver.driverId, 0.0F, driver.points, driver.grid), 0);
        }
      }
      else if (resetPoints) {
        newRace.drivers.addElement(new DriverResult(gameData, driver.driverId, 0.0F, 0.0F, driver.grid));
      } else {
        newRace.drivers.addElement(new DriverResult(gameData, driver.driverId, 0.0F, driver.points, driver.grid));
      }
    }
    // Incremented after appending, so round now indexes the new stage.
    round += 1;
  }
  
  /**
   * The layout per stage is index, driver list and ranking, which Race.readState reads back.
   */
  public final void writeState(DataOutputStream os)
    throws IOException
  {
    os.writeInt(gameData.gameMode);
    os.writeInt(level);
    os.writeInt(round);
    os.writeInt(stages.size());
    for (int i = 0; i < stages.size(); i++)
    {
      Race race = (Race)stages.elementAt(i);
      os.writeInt(race.index);
      os.writeInt(race.drivers.size());
      for (int s = 0; s < race.drivers.size(); s++) {
        ((DriverResult)race.drivers.elementAt(s)).writeState(os);
      }
      os.writeInt(race.ranking.size());
      for (int s = 0; s < race.ranking.size(); s++) {
        ((DriverResult)race.ranking.elementAt(s)).writeState(os);
      }
    }
  }
  
  public final void readState(DataInputStream is)
    throws IOException
  {
    // Drops the existing stages so the loaded ones replace them; reading also overwrites the
    // shared gameData.gameMode.
    stages.setSize(0);
    
    gameData.gameMode = is.readInt();
    level = is.readInt();
    round = is.readInt();
    
    int stageCount = is.readInt();
    for (int i = 0; i < stageCount; i++)
    {
      Race race = new Race(gameData);
      race.readState(is);
      stages.addElement(race);
    }
  }
}
