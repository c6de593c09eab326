/*
 * Screen shown before a jump. It titles itself by round and draws the snow, wind and temperature.
 * OK or any key release detaches it and hands control to a new ScreenController.
 */
package dormerix.kartmania;

import dormerix.ui.ScreenManager;
import dormerix.engine.ConfigStore;
import dormerix.engine.TextUtil;
import dormerix.ui.MenuTitle;

public final class WeatherScreen extends GameScreen implements RaceCallbacks{
  
  /**
   * The game manager's session, cached in onStart and read there for the title.
   */
  private RaceProgress session = null;
  
  public WeatherScreen() {
    super();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, null, null);
  }
    
  public void onUpdate(float f) {}
  
  public void onKeyReleased(int i) 
  {
    ScreenManager.setScreen(null);
    Application.getGameManager().setState(new ScreenController());
  }

  public boolean onBack()
  {
    return true;
  }
  

  public boolean onSelect()
  {
    ScreenManager.setScreen(null);
    Application.getGameManager().setState(new ScreenController());
    return true;
  }
  
  public void onKeyPressed(int i) {}
  
   
  public void onStart()
  {
    FlashEffect.enabled = true;
    
    String menuTitle = "";
    // Requires session.state to be non-null; a null state throws here.
    session = Application.getGameManager().session;
    
    initLayout();
   
    // Outside training, round 0 is titled as qualifications and later rounds use the key SERIE
    // plus the round number, e.g. round 2 looks up SERIE2.
    if (session.state.gameMode != 1)
    {
      int i;
      
      if ((i = session.state.season.round) == 0) {
         menuTitle = Application.texts.getString(OptionsScreen.currentLanguage, "QUALIFICATIONS");
      }
      else
      {        
        menuTitle = Application.texts.getString(OptionsScreen.currentLanguage, "SERIE" + i);
      }
    }
    else 
    {
      menuTitle = Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_TRAINING");
    }
    
    setTitle(new MenuTitle(menuTitle));
    
    ScreenManager.setScreen(this);
  }
  
  /**
   * Leaves ScreenManager as it is; onSelect and onKeyReleased detach the screen themselves.
   */
  public void onStop() {}
    
  /**
   * Same layout as HillResultsScreen: labels at a tenth of the width and values centred, starting
   * five font heights above the middle.
   */
  public void drawContent()
  {
    int height = Application.smallFont.getHeight();
    int startY = Application.screenHeight / 2 - height * 5;
    
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "WEATHER_SNOW"),
                      Application.screenWidth / 10, startY, 20, 0);
    
    startY = startY + height * 3 / 2;  
    boolean snow = Application.getGameManager().active;
    
    // The snow row always shows the SNOW_LEVEL_1 text.
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "SNOW_LEVEL_1"),
                      Application.screenWidth / 2, startY, 17, 0);
    // Two single-height steps give the same 2-height gap as the other rows.
    startY = startY + height;
        
    startY = startY + height;
    
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "WEATHER_WIND"),
                      Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    // Wind speed and temperature come from the game manager, with their units appended before font
    // mapping.
    TextUtil.drawText(Application.smallFont.mapText(String.valueOf(Application.getGameManager().windSpeed) + " M/S"),
                      Application.screenWidth / 2, startY, 17, 0);
    
    startY = startY + height * 2;
    
    TextUtil.drawText(Application.texts.getString(OptionsScreen.currentLanguage, "WEATHER_TEMP"),
                      Application.screenWidth / 10, startY, 20, 0);
    startY = startY + height * 3 / 2;
    TextUtil.drawText(Application.smallFont.mapText(String.valueOf(Application.getGameManager().temperature) + "C"),
                      Application.screenWidth / 2, startY, 17, 0);
       
  }
  
  public void onRender() {}
  
  public boolean onTouch(ConfigStore p)
  {
    return false;
  }
}
