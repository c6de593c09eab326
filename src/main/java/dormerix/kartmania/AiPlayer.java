/*
 * Simulates computer jumpers between the player's turns. runTurns asks the session for each next
 * jumper. Unless none remain or the player is up, it rolls an outcome, scores it in simulateRound
 * and has the session record and advance. Results stay in the static fields lastDistance, scores
 * and lastPoints.
 */
package dormerix.kartmania;

import java.util.Random;

public final class AiPlayer
{
  public static int driverId;
  public static String driverName = "Test";

  private static int phase;
  public static float lastDistance;
  public static int rank = 0;
  public static float[] scores = new float[5];
  public static float lastPoints;
  private static Random rng = new Random();

  /**
   * Phase 2 is the player's turn; setResult sets it for a negative driver id.
   */
  public static boolean isPlayerTurn()
  {
    return phase == 2;
  }

  public static void setResult(DriverResult result)
  {
    driverId = result.driverId;
    driverName = GameData.getDriverName(result.driverId);
    if (driverId < 0)
      phase = 2;
    else
      phase = 1;
  }

  public static void simulateRound(float inputOffset, int scheme, float speed)
  {
    // -1 requests a computed distance: hill size plus (speed - 60) / 4, cut to half metres. Hill
    // 120 at speed 62 gives 120.5; at speed 61 it gives 120.25, which becomes 120.
    if (inputOffset == -1.0F)
    {
      float normalized = (speed - 60.0F) / 4.0F;
      float span = Track.level.hillSize + normalized;
      int truncated = (int)span;
      inputOffset = span - truncated >= 0.5F ? truncated + 0.5F : truncated;
    }
    lastDistance = inputOffset;
    float[] localScores = scores;
    for (int i = 0; i < 5; i++)
    {
      // Judges give 16.0 to 18.5 in half steps; scheme 0 takes 10 off, scheme 2 takes nothing off,
      // and any other scheme takes 2 off.
      localScores[i] = (17.0F + (rng.nextInt(6) * 0.5F - 1.0F));
      if (scheme == 0)
        localScores[i] -= 10.0F;
      else if (scheme != 2) {
        localScores[i] -= 2.0F;
      }
    }
    float currentA = Track.level.hillSize;
    float inputA = lastDistance;
    float[] judges = scores;
    float low = 20.0F;
    float high = 0.0F;
    float sum = 0.0F;

    for (int i = 0; i < 5; i++)
    {
      low = Math.min(low, judges[i]);
      high = Math.max(high, judges[i]);
      sum += judges[i];
    }

    // the lowest and the highest judge score are dropped
    sum -= low;

    float designerScore = sum - high;

    float pointsPerMeter;
    float basePoints;
    // Hill size picks the band. Hill 120 is in the middle band, so a 125 m jump scores 60 + 1.8 *
    // 5 = 69.0, plus middle judges 17.0 + 17.5 + 18.0 = 52.5, for 121.5.
    if (currentA >= 185.0F)
    {
      pointsPerMeter = 1.2F;
      basePoints = 120.0F;
    }
    else if (currentA <= 90.0F)
    {
      pointsPerMeter = 2.0F;
      basePoints = 60.0F;
    }
    else
    {
      pointsPerMeter = 1.8F;
      basePoints = 60.0F;
    }

    // distance points rounded down to one decimal place
    designerScore = (int)((basePoints + pointsPerMeter * (inputA - currentA)) * 10.0F) / 10.0F + designerScore;

    lastPoints = designerScore < 0.0F ? 0.0F : designerScore;
  }

  public static int rollOutcome()
  {
    // A rate r gives outcome 2 with odds r/101, otherwise 0 with odds r/404, otherwise 1; the
    // result becomes simulateRound's scheme.
    int difficultyRate = GameData.baseSpeeds[driverId];
    int cheatRoll = rng.nextInt(101);
    if (cheatRoll < difficultyRate)
      return 2;
    int normalRoll = rng.nextInt(404);
    if (normalRoll < difficultyRate) {
      return 0;
    }
    return 1;
  }

  public static void runTurns()
  {
    while (true)
    {
      int presence = Application.getGameManager().session.nextJumper();
      if (presence == -1) {
        Application.getGameManager().setState(new GameFlowScreen(0));
        CameraController.setMode(0);
        return;
      }

      if (isPlayerTurn()) return;
      float speed = GameData.getBaseSpeed();
      int battleMode = rollOutcome();
      simulateRound(-1.0F, battleMode, speed);
      Application.getGameManager().session.recordResult();
      Application.getGameManager().session.advance();
    }
  }
}
