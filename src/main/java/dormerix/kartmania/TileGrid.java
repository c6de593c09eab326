package dormerix.kartmania;

/**
 * Holds a rectangular array of cells shared by reference, not copied.
 */
public final class TileGrid
{
  public GridCell[][] cells;

  public TileGrid(GridCell[][] cells)
  {
    this.cells = cells;
  }
}
