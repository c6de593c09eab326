/*
 * Holds static 3D scene state for the current hill. enterTrack loads trackGroup and roadGroup for
 * a level, reads start and takeoff positions from marker meshes, builds the world and road
 * segments once, and shows only that level's nodes. The pick methods cast rays against those
 * groups, and toJumpDistance turns x into metres from the takeoff line. enterTrack must run first.
 */
package dormerix.kartmania;

import dormerix.engine.TextUtil;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.World;

public final class Track
{
  public static Level level = null;
  public static int levelIndex = -1;
  public static Group trackGroup = null;
  public static Group roadGroup = null;
  public static World world = null;
  public static RoadBuilder roadBuilder = null;

  public static Texture2D loadTexture(String texturePath)
  {
    try
    {
      Image image = Image.createImage(texturePath);
      // The Image2D format constant 100 is the M3G RGBA format; a failed load returns null instead
      // of throwing.
      return new Texture2D(new Image2D(100, image));
    }
    catch (Exception ex) {
    }
    return null;
  }

  public static void enterTrack(int levelId, int viewMode, int startIndex)
  {
    levelIndex = levelId;
    level = Level.forIndex(levelId);
    // Marker 300's z replaces this startIndex value once the track file loads; if loading throws
    // first, startIndex stays.
    level.startZ = startIndex;

    try
    {
      trackGroup = TextUtil.loadWorld("/rozbieg.m3g");

      Mesh startMesh = (Mesh)trackGroup.find(300);
      startMesh.getTranslation(startPosition);
      // Marker meshes are removed after reading, so they are neither drawn nor picked.
      trackGroup.removeChild(startMesh);
      level.startZ = startPosition[2];
      System.out.println("Polka skoczka:" + startPosition[0] + "," + startPosition[1] + "," + startPosition[2]);
      // Marker 301 gives the takeoff line; its x and y become the level's takeoff point and anchor
      // toJumpDistance.
      Mesh takeoffMesh = (Mesh)trackGroup.find(301);
      takeoffMesh.getTranslation(takeoffLine);
      trackGroup.removeChild(takeoffMesh);
      System.out.println("Linia odbicia:" + takeoffLine[0] + "," + takeoffLine[1] + "," + takeoffLine[2]);
      level.takeoffX = takeoffLine[0];
      level.takeoffY = takeoffLine[1];
    }
    catch (Exception ex) {
    }
    try {
      roadGroup = TextUtil.loadWorld("/zeskok.m3g");
    } catch (Exception ex) {
    }
    // The world and road segments are built only on the first call and kept for later levels.
    if (world == null)
    {
      try {
        world = TextUtil.loadWorld("/visibleGeometry.m3g");
        Mesh hill = (Mesh)world.find(200);
        world.removeChild(hill);
      } catch (Exception ex) {
      }
      roadBuilder = new RoadBuilder();
      buildRoadSegments();
    }

    // Hiding 100..112 first, then showing the level's five ids, leaves only that level's nodes
    // rendered.
    hideNodes();
    // levelIndex must lie within levelNodeIds (0..18) or this throws.
    showNodes(levelNodeIds[levelIndex]);
  }

  private static void showNodes(int[] nodes) {
    // Ids missing from the world are skipped.
    for (int i = 0; i < nodes.length; i++) {
      Node node = (Node)world.find(nodes[i]);
      if (node != null) {
        node.setRenderingEnable(true);
      }
    }
  }

  private static void hideNodes() {
    for (int i = 100; i <= 112; i++) {
      Node node = (Node)world.find(i);
      if (node != null)
        node.setRenderingEnable(false);
    }
  }

  private static void buildRoadSegments()
  {
    float[] vec = new float[3];

    // Six segments come from world markers 300..306. Each point is moved +2 in x and +3 in y, and
    // the middle point sits 12 above the first: markers at (10,5,0) and (40,-2,0) give (12,8,0),
    // (12,20,0) and (42,1,0).
    for (int i = 0; i < 6; i++) {
      float[] coordinates = new float[9];
      Mesh mesh = (Mesh)world.find(i + 300);
      mesh.getTranslation(vec);
      coordinates[0] = (vec[0] + 2.0F);
      coordinates[1] = (vec[1] + 3.0F);
      coordinates[2] = vec[2];
      coordinates[3] = (vec[0] + 2.0F);
      coordinates[4] = (vec[1] + 3.0F + 12.0F);
      coordinates[5] = vec[2];
      mesh = (Mesh)world.find(i + 301);
      mesh.getTranslation(vec);
      coordinates[6] = (vec[0] + 2.0F);
      coordinates[7] = (vec[1] + 3.0F);
      coordinates[8] = vec[2];
      roadBuilder.addSegment(coordinates);
    }
  }

  public static float toJumpDistance(float worldPos)
  {
    // 50 world units equal hillSize metres, then the value is cut to half metres: hill 120 with
    // delta 21 gives 50.4, kept as 50.0, and delta 21.1 gives 50.64, made 50.5.
    float delta = worldPos - takeoffLine[0];
    float metres = delta * (level.hillSize / 50.0F);
    int wholeMetres = (int)metres;
    return metres - wholeMetres > 0.5F ? wholeMetres + 0.5F : wholeMetres;
  }

  public static boolean pickTrack(float[] position, float[] normal, float x, float y, boolean useTrackGroup)
  {
    // The ray starts 10 above y and points straight down with unit length, so the surface height
    // is y + 10 - distance.
    RayIntersection intersection = new RayIntersection();
    boolean hasIntersection;
    if (useTrackGroup)
      hasIntersection = trackGroup.pick(-1, x, y + 10.0F, startPosition[2], 0.0F, -1.0F, 0.0F, intersection);
    else {
      hasIntersection = roadGroup.pick(-1, x, y + 10.0F, startPosition[2], 0.0F, -1.0F, 0.0F, intersection);
    }
    if (hasIntersection)
    {
      float depth = intersection.getDistance();
      normal[0] = intersection.getNormalX();
      normal[1] = intersection.getNormalY();
      normal[2] = intersection.getNormalZ();
      position[0] = x;
      position[1] = (y + 10.0F - depth);
      position[2] = startPosition[2];
      return true;
    }
    // On a miss, the output arrays are left unchanged.
    return false;
  }

  public static int rayCastRoad(float[] position, float[] normal, float targetX, float targetY, float originX, float originY)
  {
    float dirX = targetX - originX;
    float dirY = targetY - originY;
    float radiusSquared = dirX * dirX + dirY * dirY;

    try
    {
      float radius = (float)Math.sqrt(radiusSquared);
      // M3G gives distance in multiples of the direction vector, so at most 1 means the road lies
      // between origin and target. For example, origin (0,0), target (4,-3) and distance 0.5 give
      // (2,-1.5).
      if (roadGroup.pick(-1, originX, originY, level.startZ, dirX, dirY, 0.0F, pickResult)) {
        float distance = pickResult.getDistance();
        if (distance <= 1.0F) {
          position[0] = (originX + distance * dirX);
          position[1] = (originY + distance * dirY);
          position[2] = level.startZ;
          normal[0] = pickResult.getNormalX();
          normal[1] = pickResult.getNormalY();
          normal[2] = pickResult.getNormalZ();
          return 0;
        }
      }
      return -1;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }return -1;
  }

  public static float pickDistance(float x, float y)
  {
    // Casts down from (x, y) itself and reuses pickResult, overwriting the last rayCastRoad hit.
    if (roadGroup.pick(-1, x, y, level.startZ, 0.0F, -1.0F, 0.0F, pickResult)) {
      return pickResult.getDistance();
    }
    return -1.0F;
  }

  /**
   * Nineteen rows of five node ids, all inside the 100..112 range that hideNodes clears.
   */
  private static final int[][] levelNodeIds = { { 103, 102, 101, 104, 106 }, { 103, 102, 100, 105, 107 }, { 103, 102, 112, 104, 108 }, { 103, 102, 101, 105, 109 }, { 103, 102, 100, 104, 110 }, { 103, 102, 112, 105, 111 }, { 103, 102, 101, 104, 106 }, { 103, 102, 100, 105, 107 }, { 103, 102, 112, 104, 108 }, { 103, 102, 101, 105, 109 }, { 103, 102, 100, 104, 110 }, { 103, 102, 112, 105, 111 }, { 103, 102, 101, 104, 106 }, { 103, 102, 100, 105, 107 }, { 103, 102, 112, 104, 108 }, { 103, 102, 101, 105, 109 }, { 103, 102, 100, 104, 110 }, { 103, 102, 112, 105, 111 }, { 103, 102, 100, 104, 110 } };
  /**
   * Filled from marker 300 of trackGroup; its z is the depth every pickTrack ray uses.
   */
  public static float[] startPosition = new float[3];
  /**
   * Filled from marker 301; toJumpDistance measures from its x.
   */
  private static float[] takeoffLine = new float[3];
  /**
   * Shared by rayCastRoad and pickDistance, so each call replaces the previous result.
   */
  private static RayIntersection pickResult = new RayIntersection();
}
