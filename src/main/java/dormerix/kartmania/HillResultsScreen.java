package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.ui.MenuTitle;

/**
 * Results screen shown before a hill jump; it lists the hill name and best-result placeholders and
 * moves on to the weather screen or the game flow.
 */
public final class HillResultsScreen extends GameScreen implements RaceCallbacks
{
  public HillResultsScreen()
  {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
  }
  
  /**
   * Game type 3 reloads the race only when no state exists yet; otherwise it starts game i on the
   * existing progress.
   */
  public HillResultsScreen(int i)
  {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
    if (ChampionshipMenu.gameType != 3) 
    {
      Application.getGameManager().raceProgress.loadRace(ChampionshipMenu.gameType);
    }
    else 
    {
      if (Application.getGameManager().raceProgress.state == null) 
      {
        Application.getGameManager().raceProgress.loadRace(ChampionshipMenu.gameType);
      }
      else
      {
        Application.getGameManager().startGame(i);
      }
    }
  }
    
  public void onSpeed(float f) {}
  
  /**
   * Behaves the same as the left soft key: weather screen while the race is unfinished, otherwise
   * the game flow screen.
   */
  public void onLapChanged(int i) 
  {
    
    if (!Application.getGameManager().raceProgress.isFinished()) {
       Application.getGameManager().setScreen(new WeatherScreen());
    } else {
      Application.getGameManager().setScreen(new GameFlowScreen(0));
    }
  }
  
  public boolean onRightSoftKey()
  {
    return true;
  }
   
  public boolean onLeftSoftKey()
  {
    // Hides this screen before switching, so it isn't left showing under the next one.
    ScreenManager.show(null);
   
    if (!Application.getGameManager().raceProgress.isFinished()) {
       Application.getGameManager().setScreen(new WeatherScreen());
    } else {
      Application.getGameManager().setScreen(new GameFlowScreen(0));
    }
   
    return true;
  }
    
  public void onItemChanged(int i) {}
    
  public void onStart()
  {
    FlashEffect.enabled = true;
    
    // Resets save slot 2 to zero each time this screen starts.
    Application.saveManager.setValue(2, new Integer(0));
    
    SceneRenderer.getEnvironment().setup(0);

    switch (ChampionshipMenu.gameType)
    {
      case 1:
       setMenu(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TYPE_TRAINING")));
       
       break;
      case 2:
        setMenu(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TYPE_COMPETITION")));
        
        break;
      case 3:
        setMenu(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS")));
        
        break;
      case 4:
        setMenu(new MenuTitle(Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TYPE_ARCADE")));
        break;
    }
    
    // Layout must run after setMenu so the title is part of the measured layout.
    layout();
    ScreenManager.show(this);
  }
  
  public void onStop()
  {
    ScreenManager.show(null);
  }
  

  public void paint()
  {
    int height = Application.smallFont.getHeight();
    // Starts five line heights above centre; e.g. height 12 on a 320 screen gives 160 - 60 = 100.
    int startY = Application.screenHeight / 2 - height * 5;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "JUMPING_HILL"), Application.screenWidth / 10, startY, 20, 0);
    
    startY = startY + height * 3 / 2;
    
    // stageIndex must be a valid index into HighScores.trackNames.
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, HighScores.trackNames[GameProgress.stageIndex]), Application.screenWidth / 2, startY, 17, 0);
    startY = startY + height * 2;
       
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "BEST_RESULTS_HILL"), Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    TextUtil.drawText(Application.smallFont.format("-"), Application.screenWidth / 2, startY, 17, 0);
        
    startY = startY + height * 2;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "BEST_RESULTS_HOLDER"), Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    TextUtil.drawText(Application.smallFont.format(HighScores.getEmptyString()), Application.screenWidth / 2, startY, 17, 0);
    
  }
 
  public void onReset() {}
  
  public boolean onPointer(ConfigStore p)
  {
    return false;
  }
}
