package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Race
{
  private final GameData gameData;
  public Vector drivers;
  public int index;
  public Vector ranking;
  
  public Race(GameData gameData)
  {
    this.gameData = gameData;
    drivers = new Vector();
    index = 0;
    ranking = new Vector();
  }
  
  /**
   * Reads the layout Season.writeState produces: index, then drivers, then the ranking.
   */
  public final void readState(DataInputStream is)
    throws IOException
  {
    index = is.readInt();
    
    drivers.setSize(0);
    int count = is.readInt();
    for (int i = 0; i < count; i++)
    {
      DriverResult driver = new DriverResult(gameData);
      driver.readState(is);
      drivers.addElement(driver);
    }
    // Like the drivers, the ranking is replaced by the saved one.
    ranking.setSize(0);
    count = is.readInt();
    for (int i = 0; i < count; i++)
    {
      DriverResult result = new DriverResult(gameData);
      result.readState(is);
      ranking.addElement(result);
    }
  }
}
