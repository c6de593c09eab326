/*
 * Formats a message with a level prefix and a masked millisecond stamp, then prints it, keeps it
 * at the front of recentLogs, or both, by level bits.
 */
package dormerix.kartmania;

import java.util.Vector;

public final class Logger
{
  private static Vector recentLogs = new Vector();

  public static void log(int level, String message)
  {
    String prefix;
    switch (level) {
    case 4:
      prefix = "Error: ";

      break;
    case 8:
      prefix = "Warning: ";

      break;
    case 16:
      prefix = "Info: ";

      break;
    case 32:
      prefix = "Game data: ";

      break;
    case 64:
      prefix = "BT: ";

      break;
    case 128:
      prefix = "Screen: ";

      break;
    default:
      prefix = "";
    }

    // 0x5C covers levels 4, 8, 16 and 64; level 32 is neither printed nor kept.
    if ((level & 0x5C) != 0) {
      System.out.println(prefix + (System.currentTimeMillis() & 0xFFFF) + ": " + message);
    }

    if ((level & 0x80) != 0)
      recentLogs.insertElementAt(prefix + (System.currentTimeMillis() & 0xFFFFF) + ": " + message, 0);
  }
}
