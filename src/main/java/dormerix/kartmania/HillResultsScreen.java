/*
 * Screen shown before a hill. It titles itself by game type and draws the hill name, the best
 * result and its holder. On OK or any key release it moves the game manager to WeatherScreen while
 * the session is unfinished, or to GameFlowScreen(0) once it has finished. The hill constructor
 * also prepares the session, either by loading a race or by starting the given hill.
 */
package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.ui.MenuTitle;

public final class HillResultsScreen extends GameScreen implements RaceCallbacks
{
  /**
   * Sets only the OK button and leaves the session as it is.
   */
  public HillResultsScreen()
  {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
  }
  
  /**
   * Game type 3 reloads the race only when no state exists yet; otherwise it starts that hill on the
   * existing progress.
   */
  public HillResultsScreen(int hill)
  {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
    if (ChampionshipMenu.gameType != 3) 
    {
      Application.getGameManager().session.loadRace(ChampionshipMenu.gameType);
    }
    else 
    {
      if (Application.getGameManager().session.state == null) 
      {
        Application.getGameManager().session.loadRace(ChampionshipMenu.gameType);
      }
      else
      {
        Application.getGameManager().startGame(hill);
      }
    }
  }
    
  public void onUpdate(float f) {}
  
  /**
   * Any key release advances, whatever the key code; the next state depends on whether the session
   * has finished.
   */
  public void onKeyReleased(int i) 
  {
    
    if (!Application.getGameManager().session.isFinished()) {
       Application.getGameManager().setState(new WeatherScreen());
    } else {
      Application.getGameManager().setState(new GameFlowScreen(0));
    }
  }
  
  /**
   * Back does nothing here and reports true.
   */
  public boolean onBack()
  {
    return true;
  }
   
  public boolean onSelect()
  {
    // Unlike onKeyReleased, detaches this screen before advancing.
    ScreenManager.setScreen(null);
   
    if (!Application.getGameManager().session.isFinished()) {
       Application.getGameManager().setState(new WeatherScreen());
    } else {
      Application.getGameManager().setState(new GameFlowScreen(0));
    }
   
    return true;
  }
    
  public void onKeyPressed(int i) {}
    
  public void onStart()
  {
    FlashEffect.enabled = true;
    
    // Starts music track 0 (message 2) each time this screen starts.
    Application.soundManager.handleMessage(2, new Integer(0));
    
    SceneRenderer.getJumperModel().applyTexture(0);

    // Game types outside 1 to 4 get no title.
    switch (ChampionshipMenu.gameType)
    {
      case 1:
       setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_TRAINING")));
       
       break;
      case 2:
        setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_COMPETITION")));
        
        break;
      case 3:
        setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS")));
        
        break;
      case 4:
        setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_ARCADE")));
        break;
    }
    
    // Layout must run after setTitle so the title is part of the measured layout.
    initLayout();
    ScreenManager.setScreen(this);
  }
  
  public void onStop()
  {
    // Detaches from ScreenManager, undoing the registration in onStart.
    ScreenManager.setScreen(null);
  }
  

  /**
   * Draws three label and value pairs, with labels at a tenth of the width and values at the
   * centre. startY starts five font heights above the middle, moves 1.5 heights from label to
   * value and 2 heights to the next label; e.g. height 10 and screen height 320 give rows at 110,
   * 125, 145, 160, 180 and 195.
   */
  public void drawContent()
  {
    int height = Application.smallFont.getHeight();
    int startY = Application.screenHeight / 2 - height * 5;
    
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "JUMPING_HILL"), Application.screenWidth / 10, startY, 20, 0);
    
    startY = startY + height * 3 / 2;
    
    // The hill name is the localized text for the trackNames key at the current stage index.
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[GameProgress.stageIndex]), Application.screenWidth / 2, startY, 17, 0);
    startY = startY + height * 2;
       
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HILL"), Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    TextUtil.drawText(Application.smallFont.mapText("-"), Application.screenWidth / 2, startY, 17, 0);
        
    startY = startY + height * 2;
    
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HOLDER"), Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    TextUtil.drawText(Application.smallFont.mapText(HighScores.getEmptyString()), Application.screenWidth / 2, startY, 17, 0);
    
  }
 
  public void onRender() {}
  
  /**
   * Touch input is not handled.
   */
  public boolean onTouch(ConfigStore p)
  {
    return false;
  }
}
