package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One entrant's id, progress, offset and grid value.
 */
public final class DriverResult
{
  public int driverId;
  public float progress;
  public float offset;
  public int grid;
  
  public DriverResult(GameData gameData) {}
  
  /**
   * A negative driverId marks a human player; see GameData.getDriverName.
   */
  public DriverResult(GameData gameData, int driverId, float progress, float offset, int grid)
  {
    this.driverId = driverId;
    // The constructor always starts progress at 0, whatever value is passed in.
    this.progress = 0.0F;
    this.offset = offset;
    this.grid = grid;
  }
  
  public final void writeState(DataOutputStream os)
    throws IOException
  {
    os.writeInt(driverId);
    os.writeFloat(progress);
    os.writeFloat(offset);
    os.writeInt(grid);
  }
  
  public final void readState(DataInputStream is)
    throws IOException
  {
    driverId = is.readInt();
    progress = is.readFloat();
    offset = is.readFloat();
    grid = is.readInt();
  }
}
