package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Race
{
  private final GameData gameData;
  public Vector drivers;
  public int index;
  public Vector reserves;
  
  public Race(GameData gameData)
  {
    this.gameData = gameData;
    drivers = new Vector();
    index = 0;
    reserves = new Vector();
  }
  
  /**
   * Reads the layout Season.writeState produces: index, then drivers, then reserves.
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
    // Like drivers, the reserves are replaced by the saved ones.
    reserves.setSize(0);
    count = is.readInt();
    for (int i = 0; i < count; i++)
    {
      DriverResult reserve = new DriverResult(gameData);
      reserve.readState(is);
      reserves.addElement(reserve);
    }
  }
}
