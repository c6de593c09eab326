package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.ui.MenuTitle;

/**
 * Weather screen shown before a run; either soft key or a lap change leads to the
 * ScreenController.
 */
public final class WeatherScreen extends GameScreen implements RaceCallbacks{
  
  private RaceProgress session = null;
  
  public WeatherScreen() {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
  }
    
  public void onSpeed(float f) {}
  
  public void onLapChanged(int i) 
  {
    ScreenManager.show(null);
    Application.getGameManager().setScreen(new ScreenController());
  }

  public boolean onRightSoftKey()
  {
    return true;
  }
  

  public boolean onLeftSoftKey()
  {
    ScreenManager.show(null);
    Application.getGameManager().setScreen(new ScreenController());
    return true;
  }
  
  public void onItemChanged(int i) {}
  
   
  public void onStart()
  {
    FlashEffect.enabled = true;
    
    String menuTitle = "";
    // Requires raceProgress.state to be non-null; a null state throws here.
    session = Application.getGameManager().raceProgress;
    
    layout();
   
    // Outside mode 1, round 0 is titled as qualifications and later rounds use the key "SERIE"
    // plus the round number.
    if (session.state.gameMode != 1)
    {
      int i;
      
      if ((i = session.state.season.round) == 0) {
         menuTitle = Application.texts.getText(OptionsScreen.currentLanguage, "QUALIFICATIONS");
      }
      else
      {        
        menuTitle = Application.texts.getText(OptionsScreen.currentLanguage, "SERIE" + i);
      }
    }
    else 
    {
      menuTitle = Application.texts.getText(OptionsScreen.currentLanguage, "GAME_TYPE_TRAINING");
    }
    
    setMenu(new MenuTitle(menuTitle));
    
    ScreenManager.show(this);
  }
  
  public void onStop() {}
    
  public void paint()
  {
    int startY = Application.smallFont.getHeight();
    // Here startY holds the line height and height the running y position, the reverse of the
    // other screens.
    int height = Application.screenHeight / 2 - startY * 5;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "WEATHER_SNOW"),
                      Application.screenWidth / 10, height, 20, 0);
    
    height = height + startY * 3 / 2;  
    boolean snow = Application.getGameManager().snowEnabled;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "SNOW_LEVEL_1"),
                      Application.screenWidth / 2, height, 17, 0);
    // Two single-line steps give the same two-line gap used elsewhere.
    height = height + startY;
        
    height = height + startY;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "WEATHER_WIND"),
                      Application.screenWidth / 10, height, 20, 0);
    height = height + startY * 3 / 2;
    TextUtil.drawText(Application.smallFont.format(String.valueOf(Application.getGameManager().windSpeed) + " M/S"),
                      Application.screenWidth / 2, height, 17, 0);
    
    height = height + startY * 2;
    
    TextUtil.drawText(Application.texts.getText(OptionsScreen.currentLanguage, "WEATHER_TEMP"),
                      Application.screenWidth / 10, height, 20, 0);
    height = height + startY * 3 / 2;
    TextUtil.drawText(Application.smallFont.format(String.valueOf(Application.getGameManager().temperature) +
                      new StringBuffer().append('C').toString()),
                      Application.screenWidth / 2, height, 17, 0);
       
  }
  
  public void onReset() {}
  
  public boolean onPointer(ConfigStore p)
  {
    return false;
  }
}
