package dormerix.ui;

/**
 * One column of a PanelScreen table: its share of the table width and the anchor its cells are
 * drawn with (Graphics.LEFT, HCENTER or RIGHT).
 */
public class TableColumn
{
	/**
	 * A fraction of the content width: 0.25 gives a quarter of it.
	 */
	float widthShare;
	int anchor;

	public TableColumn(float widthShare, int anchor)
	{
		this.widthShare = widthShare;
		this.anchor = anchor;
	}
}
