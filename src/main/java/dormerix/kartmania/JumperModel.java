/*
 * Keeps the jumper as a list of posed parts loaded from /jumper.m3g and shows one of them at a
 * time. load detaches the nodes with user IDs 100 to 107 from the loaded world, scales each to 0.7
 * and stores them in ID order, skipping IDs that are absent. selectPart carries the current part's
 * translation and transform over to the newly chosen part. alignTo orients and places the current
 * part along a movement step, and render draws it slightly raised. applyTexture has to follow each
 * load to texture the parts, and pickGround casts a ray down into a track group to find the ground
 * point.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public final class JumperModel
{
// ----------------------------------------------------------------------------------------------
// CONSTANTS
// ----------------------------------------------------------------------------------------------
	private static final int BODY = 2;

// ----------------------------------------------------------------------------------------------
// MODEL
// ----------------------------------------------------------------------------------------------
	private int currentIndex;

	/**
	 * Nodes in load order. Indices passed to selectPart refer to positions here, not to user IDs.
	 */
	private Vector parts;
		
	/**
	 * Set to 1 by load and cleared by applyTexture.
	 */
	private int texturePending;
	/**
	 * applyTexture only reads the first path.
	 */
	private String[] texturePaths = new String[]{"/jumper_image0.png", "/jumper_1b.png", "/jumper_1c.png"};

	/**
	 * transform and position are used by selectPart, matrix and matrixTransform by alignTo, and
	 * compositeTransform by render.
	 */
	private Transform transform;
	private float position[];
	private float matrix[];
	private Transform matrixTransform;
	private Transform compositeTransform;
	
// ----------------------------------------------------------------------------------------------
// PUBLIC METHODS
// ----------------------------------------------------------------------------------------------
	public JumperModel()
	{
		currentIndex = 0;
		parts = new Vector();

		int [] arrNumbers = new int[]{2, 2, 0, 1, 1, 3};
		float [] arrOffsetSY = new float[]{0.0f, 0.0f, 0.0f, 7.0f, 0.0f, 0.0f};
		float [] arrOffsetY  = new float[]{0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 5.0f};
		
		transform = new Transform();
		position = new float[3];
		matrix = new float[16];
		matrixTransform = new Transform();
		compositeTransform = new Transform();
		
		tipPosition = new float[3];
	}

	public final boolean load()
	{
		CompositingMode cm = new CompositingMode();
		try
		{
			Object3D[] aModels = Loader.load("/jumper.m3g");
			World world = (World)aModels[0];
			
			// If an ID is absent, every later part moves down one index.
			for (int i = 0; i < 8; i++)
			{
				Object3D part = world.find(100 + i);
				if (part != null)
				{
					Node partNode = (Node)part;
					partNode.setScale(0.7f, 0.7f, 0.7f);		
					world.removeChild(partNode);
					parts.addElement(part);
				}
			}
		} catch (Exception e) { return false; }

		// the new parts wait for their texture until the next applyTexture
		texturePending = 1;
		return true;
	}
	
	public final void applyTexture(int iParam) {
		// Does nothing unless texturePending is nonzero, and it is cleared at the end, so the
		// texture is applied once after each load.
		if (texturePending == 0)
			return;

		// One Texture2D object is shared by every part's first appearance.
		Texture2D texture = Track.loadTexture(texturePaths[0]);

		try
		{
			Appearance app;
			for (int i = 0; i < parts.size(); i++) {
				// The cast requires each part to be a Mesh. An exception silently ends the loop,
				// and texturePending is still cleared, so the remaining parts stay untextured
				// until the next load.
				app = ((Mesh)parts.elementAt(i)).getAppearance(0);
				texture.setBlending(Texture2D.FUNC_REPLACE);
				app.setTexture(0, texture);
			}
		}
		catch (Exception e) {}

		texturePending = 0;
	}
	
	public final void getPosition(float [] vPos)
	{
		((Node)parts.elementAt(currentIndex)).getTranslation(vPos);
	}

	/**
	 * Copies the old part's translation and transform onto the new one so the pose change doesn't
	 * move the jumper. An iPart of -1 only reads the current state.
	 */
	public final void selectPart(int iPart)
	{
		if (currentIndex != -1)
		{
			getPosition(position);
			((Node)parts.elementAt(currentIndex)).getTransform(transform);
		}

		if (iPart != -1)
		{
			currentIndex = iPart;
			if (currentIndex == BODY)
				transform.setIdentity();
			((Node)parts.elementAt(currentIndex)).setTransform(transform);
			setPosition(position[0], position[1], position[2]);
		}
	}

	public final void setPosition(float fX, float fY, float fZ)
	{
		((Node)parts.elementAt(currentIndex)).setTranslation(fX, fY, fZ);	
	}

	public final void rotateY(float fAngle)
	{
		((Node)parts.elementAt(currentIndex)).postRotate(fAngle, 0.0f, 1.0f, 0.0f);
	}

	public final void rotateX(float fAngle)
	{
		((Node)parts.elementAt(currentIndex)).postRotate(fAngle, 1.0f, 0.0f, 0.0f);
	}

	public final void rotateZ(float fAngle)
	{
		((Node)parts.elementAt(currentIndex)).postRotate(fAngle, 0.0f, 0.0f, 1.0f);
	}
	
	public final void showAll()
	{
		for (int i = 0; i < parts.size(); i++)
			((Node)parts.elementAt(i)).setRenderingEnable(true);
	}
	
	/**
	 * Builds a rotation from the unit step direction (da, db). Local Z points along the step,
	 * local Y points along its in-plane perpendicular (-db, da), and local X points to world Z.
	 * For the step (3, -4), Z maps to (0.6, -0.8) and Y to (0.8, 0.6). The part is placed at the
	 * start point, not at the end point.
	 */
	public final void alignTo(float fX, float fY, float fX2, float fY2)
	{
		try
		{
			float da = fX2 - fX, db = fY2 - fY, dc = 0;
			float dd = da*da + db*db + dc*dc;
			dd = 1.0f / (float)Math.sqrt(dd);
			da *= dd;	db *= dd;	dc *= dd;
		
			matrix[0] = 0.0f;	matrix[1] = -db;	matrix[2] = da;		matrix[3] = 0.0f;
			matrix[4] = 0.0f;	matrix[5] = da;		matrix[6] = db;		matrix[7] = 0.0f;
			matrix[8] = 1.0f;	matrix[9] = 0.0f;	matrix[10] = dc;	matrix[11] = 0.0f;
			matrix[12] = 0.0f;	matrix[13] = 0.0f;	matrix[14] = 0.0f;	matrix[15] = 1.0f;
		
			matrixTransform.set(matrix);
			((Node)parts.elementAt(currentIndex)).setTransform(matrixTransform);
		
			((Node)parts.elementAt(currentIndex)).setTranslation(fX, fY, Track.startPosition[2]);
		} catch(Exception e) { e.printStackTrace(); }
	}
	
	
	public final void render(Graphics3D g3d)
	{
		Node part = (Node)parts.elementAt(currentIndex);
		part.getCompositeTransform(compositeTransform);

		// Post-multiplied, so the 0.6 lift is applied along the part's own rotated Y axis.
		compositeTransform.postTranslate(0.0f, 0.6f, 0.0f);
		
		g3d.render(part, compositeTransform);	
	
	}

	/**
	 * Static, so every instance shares one intersection result.
	 */
	private static RayIntersection pickResult = new RayIntersection();
	private static boolean enabledPick = true;
	
	private float tipPosition[];
	
	// casts a ray straight down from 20 units above fY to find the ground under the jumper
	public final void pickGround(float fX, float fY, boolean useTrackGroup)
	{
		// The ray runs from fY+20 down to fY-30. getDistance is measured in units of the 50-unit
		// direction vector, so f ≤ 1 means the hit lies within that segment. With fY = 10 and f =
		// 0.4, the tip height is 30 - 20 = 10.
		float y1 = fY + 20.0f;
		float y2 = y1 - 50.0f;
		
		Group fullGroup;
		if (useTrackGroup == false) fullGroup = Track.roadGroup;
		else fullGroup = Track.trackGroup;
		
		if (enabledPick) {
			if (fullGroup.pick(-1, fX, y1, Track.level.startZ, 0, y2-y1, 0, pickResult)) {
				float f = pickResult.getDistance();
				if (f <= 1.0f) {
					tipPosition[0] = fX;
					tipPosition[1] = y1 + f*(y2-y1);
					tipPosition[2] = Track.level.startZ;
				}
			}
		}
	}
}
