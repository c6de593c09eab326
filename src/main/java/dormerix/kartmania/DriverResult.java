package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One entrant's id, distance, points and grid value.
 */
public final class DriverResult
{
  public int driverId;
  public float distance;
  public float points;
  public int grid;
  
  public DriverResult(GameData gameData) {}
  
  /**
   * A negative driverId marks a human player; see GameData.getDriverName.
   */
  public DriverResult(GameData gameData, int driverId, float distance, float points, int grid)
  {
    this.driverId = driverId;
    // The constructor always starts distance at 0, whatever value is passed in.
    this.distance = 0.0F;
    this.points = points;
    this.grid = grid;
  }
  
  public final void writeState(DataOutputStream os)
    throws IOException
  {
    os.writeInt(driverId);
    os.writeFloat(distance);
    os.writeFloat(points);
    os.writeInt(grid);
  }
  
  public final void readState(DataInputStream is)
    throws IOException
  {
    driverId = is.readInt();
    distance = is.readFloat();
    points = is.readFloat();
    grid = is.readInt();
  }
}
