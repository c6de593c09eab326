/*
 * Holds the state of one game and its storage: the game mode, the current Season, a Championship
 * in mode 3 and the static list of player names. create builds a fresh state for each mode, load
 * restores one from the record store named GameState or falls back to create(3), and save writes
 * it back. Both go through writeState and readState, which must keep the same field order. Static
 * tables give AI base speeds and names by driver id, and getRandom exposes the per-instance
 * generator that Championship uses for grid values.
 */
package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class GameData
{
  private int lastRound = -3;
  private boolean started = true;
  private static Random random = new Random();
  /**
   * Filled with ten values from 0 to 8 by the shared static generator whenever a mode is created.
   */
  private static int[] randomOffsets = new int[10];
  /**
   * Per-instance generator for grid values, also reached through getRandom.
   */
  private Random rng = new Random();
  public int gameMode;
  public Championship championship;
  public Season season;
  /**
   * Static, so every instance shares it; the public constructor and modes 1 to 3 in create each
   * replace it with a new list.
   */
  public static Vector playerNames = new Vector();
  /**
   * Lower and upper speed factors that getBaseSpeed blends in game type 3.
   */
  private static float minFactor = 0.2F;
  private static float maxFactor = 1.0F;
  
  /**
   * Indexed by AiPlayer.driverId, which must stay below the table length.
   */
  public static final int[] baseSpeeds =
  {
    96, 90, 85, 81,
    78, 75, 72, 68,
    64, 60, 55, 51,
    45, 42, 38, 36,
    32, 29, 26, 25,
    23, 21, 19, 17,
    16, 16, 16, 14,
    14, 13, 13, 13,
    12, 12, 12, 11,
    11, 11, 10, 10,
    10, 9, 9, 8,
    8, 7, 7, 7,
    6, 6, 5, 5,
    5, 5, 5, 4,
    4, 4, 4, 4,
    3, 3, 3, 3,
    3, 3, 2, 2,
    2, 2, 2, 2,
    2, 2
  };
  
  private static int[] driverCountries = {1, 2, 3, 4, 5, 3, 4, 3, 5, 6, 3, 3, 7, 2, 6,
                                          3, 2, 5, 3, 9, 2, 2, 3, 7, 8, 10, 11, 2, 7,
                                          9, 6, 9, 6, 5, 3, 8, 6, 1, 3, 3, 3, 8, 12,
                                          2, 2, 6, 6, 9, 4, 13, 1, 6, 5, 6, 14, 11,
                                          5, 9, 7, 5, 10, 8, 10, 10, 13, 3, 4, 15,
                                          1, 5, 12, 10, 10, 1};
  
  public static final String[] driverNames =
  {
    "Adam N", "Anders A", "Gregor D",
    "Simon R", "Michael P", "Thomas J",
    "Andreas H", "Andreas T", "Michael K",
    "Matti D", "Martin F", "Wolfgang G",
    "Dimitri H", "Roar I", "Artur O",
    "Mario W", "Anders E", "Martin R",
    "Martin T", "Roc A", "Sigurd S",
    "Tom D", "Artur F", "Denis G",
    "Jakub H", "Noriaki H", "Andrea H",
    "Bjern H", "Dimitri V", "Jernej V",
    "Harri V", "Robert C", "Lauri C",
    "Joerg S", "Balthazar W", "Antonin W",
    "Velitti W", "Kamil A", "Manuel Z",
    "Andreas B", "Roland B", "Roman T",
    "Andreas Y", "Henning E", "Morte W",
    "Jane J", "Tamii B", "Primos D",
    "Guido J", "Radik E", "Piotr C",
    "Kalli N", "Chris M", "Jussi E",
    "David E", "Seb E", "Kevin E",
    "Peter S", "Ilja C", "Andrea B",
    "Kanobu B", "Jan B", "Takji E",
    "Daiki E", "Nikolay E", "Stefan W",
    "Michael G", "Yanoosh J", "Stefan U",
    "Stiven B", "Isak C", "Ito N",
    "Florian I", "Rob N"
  };
  
  private static void randomizeOffsets()
  {
    for (int i = 0; i < 10; i++) {
      randomOffsets[i] = random.nextInt(9);
    }
  }
  
  /**
   * Looks up the current AI driver's base speed and, in game type 3, scales it by a factor that
   * rises linearly from minFactor at stage 0 to maxFactor at stage 19; e.g. at stage 10, f1 =
   * 10/19 ≈ 0.526 and the factor is 0.2·0.474 + 0.526 ≈ 0.621, so driver 0's 96 becomes about
   * 59.6.
   */
  public static float getBaseSpeed()
  {
    float f = baseSpeeds[AiPlayer.driverId];
    float f1;
    if (ChampionshipMenu.gameType == 3) {
      f1 = 1.0F - (19 - GameProgress.stageIndex) / 19.0F;
      f *= (minFactor * (1.0F - f1) + maxFactor * f1);
    }
    return f;
  }
  
  /**
   * Any negative id returns the single PlayerNameScreen name; a non-negative id indexes
   * driverNames and is mapped for the small font.
   */
  public static String getDriverName(int i)
  {
    if (i < 0) {
      return PlayerNameScreen.playerName;
    }
    
    return Application.smallFont.mapText(driverNames[i]);
  }
  
  /**
   * Writes gameMode, lastRound, started, the player names, the championship and then GameProgress;
   * championship must be set, because it is written without a check. Any failure is rethrown
   * unchecked.
   */
  private void writeState(DataOutputStream os)
  {
    try
    {
      os.writeInt(gameMode);
      os.writeInt(lastRound);
      
      os.writeBoolean(started);
      os.writeInt(playerNames.size());
      for (int i = 0; i < playerNames.size(); i++) {
        os.writeUTF((String)playerNames.elementAt(i));
      }
      championship.writeState(os); 
      GameProgress.save(os);
      
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  
  private void readState(DataInputStream is)
    throws IOException
  {
    gameMode = is.readInt();
    lastRound = is.readInt();
    
    started = is.readBoolean();
    int numPlayers = is.readInt();
    // The saved names replace the default player the constructor put in the static list.
    playerNames.removeAllElements();
    for (int i = 0; i < numPlayers; i++)
    {
      String name = is.readUTF();
      playerNames.addElement(name);
    }
    
    // Rebuilt through the constructor that makes no season, then season is pointed at the loaded
    // one so both refer to the same object.
    championship = new Championship(this);
    championship.readState(is);
    season = championship.currentSeason;
    GameProgress.load(is);
  }
  
  public final void save()
  {
    RecordStore rs = null;
    try
    {
      // Serializes into memory first, so a write failure happens before the record store is
      // opened.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      
      writeState(dos);
      
      // Opens GameState and creates it if it is missing; record ids start at 1, so an existing
      // first record is overwritten and an empty store gets a new one.
      rs = RecordStore.openRecordStore("GameState", true);
      byte[] b = baos.toByteArray();
      
      if (rs.getNumRecords() != 0) {
        rs.setRecord(1, b, 0, b.length);
      } else {
        rs.addRecord(b, 0, b.length);
      }
      rs.closeRecordStore();
    } catch (Throwable t) {
      // Closes the store on failure, ignoring any close error, then rethrows the original
      // throwable.
      try { if (rs != null) rs.closeRecordStore(); } catch (Exception e) { }
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Resets the shared player list to one default name with the suffix 0.
   */
  public GameData()
  {
    playerNames = new Vector();
    playerNames.addElement(
      String.valueOf(Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER")) + 0);
  }
  
  /**
   * Used by create; it leaves playerNames untouched.
   */
  private GameData(int gameMode)
  {
    this.gameMode = gameMode;
  }
  
  public static GameData load()
  {
    RecordStore rs = null;
    try
    {
      // Starts from the default player list, which readState replaces when a saved record exists.
      GameData gameData = new GameData();
      
      rs = RecordStore.openRecordStore("GameState", true);
      if ((rs != null) && (rs.getNumRecords() != 0))
      {
        byte[] b = rs.getRecord(1);
        System.out.println(new StringBuffer().append("Data to read: ").append(b).
                           toString());
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bais);
        gameData.readState(dis);
      }
      rs.closeRecordStore();
      // With no saved record, gameMode is still 0 and that becomes the game type.
      ChampionshipMenu.gameType = gameData.gameMode;
      
      return gameData;
    }
    catch (Exception e) {
      // Any Exception while opening or reading, such as a truncated record, falls back to a fresh
      // championship game through create(3).
      try { if (rs != null) rs.closeRecordStore(); } catch (Exception ex) { }
    }
    
    return create(3);
  }
  
  /**
   * Mode 1 builds a training race with five entrants, all id -1 and grid 0, under the trainee
   * name; mode 3 builds a championship under the player's name; mode 2 builds a single race. Any
   * other value returns an instance with only gameMode set.
   */
  public static GameData create(int gameMode)
  {
    GameData instance = new GameData(gameMode);
    switch (gameMode)
    {
    case 1:
      randomizeOffsets();
    
      instance.season = new Season(instance);
      Race race = new Race(instance);
      instance.season.stages.addElement(race);
      
      instance.season.level = JumpingHillMenu.selectedHill;
      
      playerNames = new Vector();
      
      playerNames.addElement(Application.texts.getString(OptionsScreen.currentLanguage, "TRAINEE_NAME"));
      for (int i = 0; i < 5; i++) {
        race.drivers.addElement(new DriverResult(instance, -1, 0.0F, 0.0F, 0));
      }
      break;
    case 3:
      randomizeOffsets();
      
      playerNames = new Vector();
      playerNames.addElement(PlayerNameScreen.playerName);
      
      instance.championship = new Championship(instance, 0);
      instance.season = instance.championship.currentSeason;
      
      break;
    // Mode 2 starts the list with the default player, then builds 52 AI drivers plus one per
    // player.
    case 2:
      instance.initDefaultPlayers();
    }
    return instance;
  }
    
  /**
   * Same driver layout as Championship.createSeason, but drawing grid values from rng; the list
   * has just been reset to one name, so exactly one player driver with id -1 follows ids 0 to 51.
   */
  private void initDefaultPlayers()
  {
    randomizeOffsets();
    
    season = new Season(this);
    Race race = new Race(this);
    season.stages.addElement(race);
    
    season.level = JumpingHillMenu.selectedHill;
    
    playerNames = new Vector();
    playerNames.addElement(new StringBuffer().
                           append(
                                  Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER")).
                           append(0).toString());
    
    for (int i = 0; i < 52; i++)
    {
      DriverResult driver = new DriverResult(this, i, 0.0F, 0.0F, rng.nextInt(5));
      
      race.drivers.addElement(driver);
    }
    for (int i = 0; i < playerNames.size(); i++) {
      race.drivers.addElement(new DriverResult(this, -(i + 1), 0.0F, 0.0F, rng.nextInt(5)));
    }
  }
  
  static Random getRandom(GameData p)
  {
    return p.rng;
  }

  // Rethrows any throwable without requiring it to be declared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }
}
