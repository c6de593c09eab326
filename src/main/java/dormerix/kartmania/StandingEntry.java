/*
 * Pairs a driver id with accumulated points; Championship keeps these sorted by points.
 */
package dormerix.kartmania;

public final class StandingEntry
{
  int driverId;
  int points;
  
  public StandingEntry(Championship championship) {}
  
  public StandingEntry(Championship championship, int driverId, int points)
  {
    this.driverId = driverId;
    this.points = points;
  }
}
