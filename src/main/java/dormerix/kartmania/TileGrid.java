/*
 * Wraps a two-dimensional AnimFrame array, storing the caller's array itself.
 */
package dormerix.kartmania;

public final class TileGrid
{
  public AnimFrame[][] cells;

  public TileGrid(AnimFrame[][] cells)
  {
    this.cells = cells;
  }
}
