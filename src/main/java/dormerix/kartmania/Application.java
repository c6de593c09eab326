/*
 * Acts as the MIDlet entry point and holds the static state the screens share: fonts, the string
 * table, screen size, demo flags and the current GameManager. startApp builds the canvas, fonts,
 * texts and first menu once, then starts run. Each pass of run measures the elapsed time and
 * advances the race in 150 ms steps while no menu screen is up. It then updates and draws the
 * current ScreenManager screen, dispatches queued key and pointer events to that screen before the
 * GameManager, and applies any pending screen switch. The loop stops when exitGame clears running,
 * and run then destroys the MIDlet itself.
 */
package dormerix.kartmania;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import dormerix.engine.BitmapFont;
import dormerix.engine.EventQueue;
import dormerix.engine.GameInputCanvas;
import dormerix.engine.InputTimer;
import dormerix.engine.ConfigStore;
import dormerix.engine.StringTable;
import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.Viewport;
import dormerix.screen.GameCanvasScreen;
import dormerix.ui.ScreenManager;

public class Application extends MIDlet implements Runnable
{
    /**
     * readUpsellProperties fills the upsell and demo flags from application properties; a flag
     * stays false when its URL property is absent.
     */
    public static boolean upsellEnabled 	= false;
    public static String upsellUrl 			= null;
    public static boolean demoEnabled 		= false;
    public static boolean demoFinished 		= false;
    public static boolean demoTimerEnabled 	= false;
    public static boolean demoCountdownEnabled = false;
    public static String demoUrl 			= null;
    /**
     * Remaining demo time in milliseconds. run reduces it by each frame's delta while the demo
     * timer is enabled, and reaching zero marks the demo finished.
     */
    public static int demoTimeLeftMs 		= -1;
    /**
     * Checked each frame while the countdown is enabled; a value at or below zero clamps to zero
     * and finishes the demo.
     */
    public static int demoSecondsLeft 		= -1;
    
    // startup flags
    private static boolean firstStart 		= true;
    /**
     * Cleared after the first full start-up in startApp, so the canvas, fonts and texts are built
     * only once per instance.
     */
    private boolean startPending 			= true;
    
    /**
     * Set by pauseApp and cleared by startApp; while it is set, run skips update and render and
     * keeps resetting the frame clock.
     */
    private boolean paused					= false;
    
    public static boolean premiumSms		= false;
    
    /**
     * When set, the next landscape frame restarts the frame clock and uses a zero delta, so time
     * spent before the loop is not simulated.
     */
    public static boolean firstFrame        = true;
    private static boolean sessionFlagA     = false;
    private static boolean sessionFlagB     = false;
    
    public static String appVersion = "";
    
    /**
     * Loop condition for run; exitGame clears it to end the thread.
     */
    private boolean running    				= false;
    public static boolean pointerEvents		= false;
    private static boolean sessionFlagC 	= false;
    
    private static long startTime 			= 0;
    /**
     * Refreshed from the canvas at the top of every loop pass, and swapped while the portrait
     * notice is drawn.
     */
    public static int screenWidth, screenHeight;
    
    // fonts, strings and assets
    public static BitmapFont smallFont = null;
    private static BitmapFont smallFontBackup = null;
    public static BitmapFont largeFont = null;
    private static BitmapFont largeFontBackup = null;
    
    /**
     * Localised strings, looked up by OptionsScreen.currentLanguage and a key.
     */
    public static StringTable texts 			= null;
    public static AchievementsScreen playerProfile = null;
    
    public static Application instance;
    private static GameManager gameManager 		= null;
    public static GameInputCanvas gameScreen 	= null;
    
    public static HighScores highScores 		= new HighScores();
    public static SoundManager soundManager 	= new SoundManager();
    
    public static boolean multilanguage;
    
    public static boolean vibrationDisabled;
                  
    /**
     * Key codes compared with key event codes in GameManager to detect the soft keys;
     * handlePointer also passes softKeyLeft as a release for the on-screen OK button.
     */
    public static int softKeyLeft 				= -6;
    public static int softKeyRight 				= -7;
    
    /**
     * Time stamp of the previous frame; run takes each frame's delta from it and then moves it
     * forward.
     */
    private long frameStartTime;
    /**
     * Running sum of frame deltas, reset to zero whenever the game is paused, hidden or suspended.
     */
    private long accumulatedTime;
    
    /**
     * Wrapped lines of the portrait notice, rebuilt on each portrait frame.
     */
    private static Vector menuItems 			= new Vector();
    
    static
    {
        new Random();
    }
    
    public static Application getInstance()
    {
    	return instance;
    }
    
    public static GameManager getGameManager()
    {
    	return gameManager;
    }
    
    public Application()
    {
        Application.instance = this;
    }
    
    /**
     * Only sizes 0 and 2 map to fonts; every other size, including 1 and 3, returns null.
     */
    public static BitmapFont getFont(int size)
    {
        switch(size)
        {
        case 0:
            return smallFont;
        case 1:
            return null;
        case 2:
            return largeFont;
        case 3:
            return null;
        default:
            return null;
        }
    }
    
    /**
     * Starts a race from the current menu choice. Championship mode (gameType 3) resumes the
     * current round's hill when a session state exists, and otherwise starts hill 0; any other
     * mode uses JumpingHillMenu.selectedHill. The menu screen is cleared first because run draws
     * and updates the race only while no screen is current.
     */
    public final void resetState()
    {	
        Application.playerProfile = new AchievementsScreen();
        
        ScreenManager.setScreen(null);
        
        if(ChampionshipMenu.gameType == 3)
        {
            Application.gameScreen.setState(4);
            
            if(Application.gameManager != null && Application.gameManager.session != null && Application.gameManager.session.state != null)
            {
                // The hill is picked through roundHills, so roundIndex must lie inside that
                // array.
                int map = Application.gameManager.session.state.championship.roundHills[Application.gameManager.session.state.championship.roundIndex];
                // No new world is built in this branch; the existing manager only gets a
                // HillResultsScreen state for that hill.
                Application.gameManager.setState(new HillResultsScreen(map));
            }
            else
            {
                // startLevel runs init again for the same map, clears the suspension and installs
                // a HillResultsScreen state.
                Application.gameManager = new GameManager(0);
                Application.gameManager.startLevel(0);
                Application.gameScreen.setState(4);
            }
        }
        else
        {
        	Application.gameManager = new GameManager(JumpingHillMenu.selectedHill);
            Application.gameManager.startLevel(JumpingHillMenu.selectedHill);
            Application.gameScreen.setState(4);
        }
    }
    
    /**
     * Map -1 makes GameManager load the saved game data and build the map stored as its season
     * level.
     */
    public final void continueSavedGame()
    {
        ScreenManager.setScreen(null);
        Application.gameManager = new GameManager(-1);
    }
    
    /**
     * Vibrates only when the option is on and the property-driven disable flag is off;
     * loadSettings sets that flag to true when the property is absent.
     */
    public static void vibrate(int duration)
    {
    	if(OptionsScreen.vibrationEnabled == false || vibrationDisabled)
    		return;
    	
        Display.getDisplay(Application.instance).vibrate(duration);
    }
    
    /**
     * Leaves a race for the career screen. It sends sound message 0, switches to the menu camera
     * mode, moves the canvas to state 3 and saves, all before the screen is replaced.
     */
    public final void showCareerScreen()
    {
    	Application.soundManager.handleMessage(0, null);
    	
    	CameraController.setMode(8);
        Application.gameScreen.setState(3);
        Application.saveGame();
        ScreenManager.setScreen(new CareerScreen());
    }
    
    /**
     * Any exception, including a missing manager, session or state, is swallowed, so a failed save
     * gives the caller no sign.
     */
    public static void saveGame()
    {
        try
        {
            Application.gameManager.session.state.save();
        }
        catch(Exception ex)
        {
        	
        }
    }
    
    /**
     * setState(null) calls onStop on the current race state before the session state is dropped.
     * gameType 2 leaves championship mode, so the next resetState takes the single-hill branch.
     */
    public final void returnToMenu()
    {
        Application.gameManager.setState(null);
        Application.soundManager.handleMessage(0, null);
        ChampionshipMenu.gameType = 2;
        
        if(gameManager != null && gameManager.session != null)
        	gameManager.session.state = null;
        
        // menu camera mode
        CameraController.setMode(8);
        
        // A finished demo routes to the trial-expired menu instead of the main menu.
        if(demoEnabled)
        {
            if(!demoFinished)
                ScreenManager.setScreen(new MainMenu());
            else
                ScreenManager.setScreen(new TrialExpiredMenu());
        }
        else
            ScreenManager.setScreen(new MainMenu());
        
        // set state
        Application.gameScreen.setState(3);
    }
    
    public static void showTitleScreen()
    {
        ScreenManager.setScreen(new SoundOption(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TITLE"), Application.texts.getString(OptionsScreen.currentLanguage, "SPLASH_ENABLESOUND"), 0, "/sndTube", 1, 100L));
    }
    
    public static void showSplashScreen()
    {
        ScreenManager.setScreen(new SplashScreen());
    }
    
    /**
     * Each feature is enabled only when its flag property reads exactly "true" and its URL
     * property is present; a missing URL switches the flag back off.
     */
    public static void readUpsellProperties()
    {
        upsellEnabled 	= Application.getInstance().getBoolProperty("Glu-Upsell-Enabled", false);
        
        if(Application.upsellEnabled)
        {
        	upsellUrl = Application.getInstance().getStringProperty("Glu-Upsell-URL", null);
            
        	if(upsellUrl == null)
        		upsellEnabled = false;
        }
        
        demoEnabled 	= Application.getInstance().getBoolProperty("Glu-Demo-Enabled", false);
        
        if(Application.demoEnabled)
        {
        	demoUrl = Application.getInstance().getStringProperty("Glu-Demo-URL", null);
            
            if(demoUrl == null)
            	demoEnabled = false;
        }
    }
    
    /**
     * Reads the canvas size, so gameScreen must already exist; it ends by replacing gameManager
     * with a manager built for map 0.
     */
    public final void loadSettings()
    {
        GameImages.loadGameImages();
        SceneRenderer.loadResources();
        
        getBoolProperty("FitSplashToView", false);
        Application.vibrationDisabled  = getBoolProperty("DisableVibration", true);
        Application.premiumSms  = getBoolProperty("EnablePremiumSMS", false);
        
        Application.soundManager.checkMixing();
        
        getBoolProperty("EnableFlares", false);
        getBoolProperty("EnableShadows", false);
        getBoolProperty("EnableSmokes", false);
        Application.multilanguage 		= getBoolProperty("EnableMultilanguage", true);
        Application.appVersion 			= getStringProperty("MIDlet-Version", "1.0.0");
        
        ConfigStore.loadSettings();
        
        Application.screenWidth = Application.gameScreen.getWidth();
        Application.screenHeight = Application.gameScreen.getHeight();
        
        Application.gameManager = new GameManager(0);
    }
    
    /**
     * Called on start and on each resume. A resume after a hide or pauseApp only clears the local
     * pause flag and returns, so the running loop carries on unchanged.
     */
    public void startApp()
    {
    	if(GameCanvasScreen.paused)
    	{
    		this.paused = false;
    		return;
    	}
    	
        // One-time setup of the canvas, viewport, fonts, stage and track tables, texts, menu
        // images and first screen. Texts must be loaded before the default player name and the
        // first screen, because both read them.
        if(startPending)
        {
            gameScreen = new GameInputCanvas();
            
        	Viewport.setSize(0, 0);
        	
    		smallFont = BitmapFont.load(GameConstants.fontPath, 0, GameConstants.fontTexturePath);
    		smallFont.advance = 0;
    		smallFont.bottomOffsetY = -11;
    		smallFont.offsetY = -5;
            
            // When both font paths are equal, the large font is the same object as the small font,
            // so changing either font's offsets changes both.
            if(GameConstants.fontPath.compareTo(GameConstants.secondaryFontPath) == 0)
            {
            	largeFont = smallFont;
            	largeFont.advance = 0;
            	largeFont.bottomOffsetY = -11;
            	largeFont.offsetY = -5;
            }
            else
            {
            	largeFont = BitmapFont.load(GameConstants.secondaryFontPath, 0, GameConstants.secondaryFontTexturePath);
            	largeFont.advance = 0;
            	largeFont.bottomOffsetY = -11;
            	largeFont.offsetY = -5;
            }
            
			GameProgress.initStages();
			GameProgress.initTracks();

			// no language chosen yet: take the first one and show the language menu
			if(OptionsScreen.currentLanguage == -1)
			{
				OptionsScreen.currentLanguage = 0;
				
				Application.firstStart = true;
			}
			
			texts = StringTable.load("/gameTexts.EEE", OptionsScreen.currentLanguage);
			
            GameImages.loadMenuImages();
            
            if(PlayerNameScreen.playerName == null)
            	PlayerNameScreen.playerName = texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER");
            
            this.startPending = false;
            
            Display.getDisplay(this).setCurrent(gameScreen);
            
            if(Application.firstStart)
        		ScreenManager.setScreen(new LanguageMenu());
        	else
        		showTitleScreen();
        }
        
        // Each call that gets past the pause check creates an empty manager and starts another
        // loop thread with a fresh frame clock.
        this.paused = false;
        Application.gameManager = new GameManager();
        this.frameStartTime = System.currentTimeMillis();
        this.accumulatedTime = 0;
        this.running = true;
        
        new Thread(this).start();
    }
    
    /**
     * True when the canvas reports the direction held or GameManager.handlePointer has set the
     * matching touch zone; the other three helpers work the same way.
     */
    public static boolean isLeftHeld()
    {
    	if(gameScreen.isLeftPressed() || GameManager.leftTouched)
    		return true;
    	
    	return false;
    }
    
    public static boolean isRightHeld()
    {
    	if(gameScreen.isRightPressed() || GameManager.rightTouched)
    		return true;
    	
    	return false;
    }
    
    public static boolean isUpHeld()
    {
    	if(gameScreen.isUpPressed() || GameManager.upTouched)
    		return true;
    	
    	return false;
    }
    
    public static boolean isDownHeld()
    {
    	if(gameScreen.isDownPressed() || GameManager.downTouched)
    		return true;
    	
    	return false;
    }
    
    /**
     * Only the exact, case-sensitive value "true" yields true; "TRUE" or "yes" yield false, and an
     * absent property yields defaultValue.
     */
    private boolean getBoolProperty(String key, boolean defaultValue)
    {
    	String value;
    	
        if((value = this.getProperty(key)) == null)
            return defaultValue;

        if(value.compareTo("true") == 0)
            return true;

        return false;
    }
    
    /**
     * An absent property yields -1; a value that is not a decimal integer throws
     * NumberFormatException from Integer.parseInt.
     */
    public final int getIntProperty(String key, int defaultValue)
    {
    	String value;
    	
        if((value = this.getProperty(key)) == null)
            return -1;

        return Integer.parseInt(value);
    }
    
    private String getStringProperty(String key, String defaultValue)
    {
    	String value;
    	
        if((value = this.getProperty(key)) == null)
            return defaultValue;

        return value;
    }
    
    /**
     * Any exception from getAppProperty becomes null, which the typed readers treat as an absent
     * property.
     */
    private String getProperty(String key)
    {
        try
        {
            return this.getAppProperty(key);
        }
        catch(Exception ex)
        {
            return null;
        }
    }
	
	/**
	 * The static flag makes the next startApp return early instead of rebuilding.
	 */
	public void pauseApp()
	{
		this.paused = true;
		GameCanvasScreen.paused = true;
	}
	
	/**
	 * Saves the settings and releases the sound effects; run also calls this with true when the
	 * loop ends.
	 */
	public void destroyApp(boolean unconditional)
	{
		ConfigStore.saveSettings();
		
		if(Application.soundManager != null)
			Application.soundManager.releaseEffects();
	}
	
	/**
	 * Only clears the loop flag; run finishes its current pass, then destroys and unregisters the
	 * MIDlet.
	 */
	public static void exitGame()
	{
		Application.instance.running = false;
	}
	
	/**
	 * Each pass draws either the portrait notice or a landscape frame, then drains key and pointer
	 * events, updates the demo counters and applies any pending screen switch. Any exception ends
	 * the loop, and the MIDlet is destroyed both on a normal stop and on a failure.
	 */
	public void run()
    {
    	try
		{    		
    		while(this.running)
    		{    			
                screenWidth = gameScreen.getWidth();
    			screenHeight = gameScreen.getHeight();
    			
    			// Reset every pass, so addScore runs only when this pass's race update sets a
    			// track above zero.
    			TutorialProgress.selectedTrack = 0;
    			
    			// portrait is not supported: show a notice instead of the game
    			if(InputTimer.isPortrait())
    			{
    				EventQueue.beginBatch();
    				EventQueue.endBatch();
    				
    				// Width and height are swapped here. Passing screenHeight as the width below
    				// therefore clips and fills the canvas's real width and height.
    				screenHeight = gameScreen.getWidth();
    				screenWidth  = gameScreen.getHeight();
    				
    				// A race in progress is paused when the device turns to portrait.
    				if(gameScreen.isInGame() && ScreenManager.getCurrent() == null)
    					GameManager.showPauseMenu();
		    		
		    		GraphicsBuffer.clear(0);
                    
		    		GraphicsBuffer.setClip(0, 0, screenHeight, screenWidth);
		    		GraphicsBuffer.fillRect(0, 0, screenHeight, screenWidth);                    
                    
		    		String title = texts.getString(OptionsScreen.currentLanguage, "ID_NO_LANDSCAPE");
                    
                    // Wraps the notice to the canvas width.
                    menuItems = TextUtil.wrapText(title, Application.smallFont.mapText("+"), screenHeight, 0);
	    			
	    			int left = screenHeight / 2;
	    			int top = screenWidth / 2;
	    			int lineHeight = Application.smallFont.getHeight();
	    			
	    			for(int j = 0; j < menuItems.size(); j++)
	    			{
	    				String text2 = (String) menuItems.elementAt(j);
	    				// Anchor 17 is Graphics.HCENTER | Graphics.TOP. Each line is centred
	    				// horizontally and stacked downward one font height at a time from the
	    				// vertical midpoint.
	    				TextUtil.drawText(text2, left, lineHeight * j + top, 17, 0);
	    			}
		    		
		    		GraphicsBuffer.flush();
    			}
    			else
    			{
    				long currentFrameTime;
    				long deltaTime;
    				
    				if(firstFrame)
    				{
    					firstFrame 					= false;
        				this.accumulatedTime		= 0;
        				this.frameStartTime    		= System.currentTimeMillis();
        				
        				currentFrameTime = this.frameStartTime;
        				deltaTime = currentFrameTime - this.frameStartTime;
    				}
    				else
    				{
	    				currentFrameTime = System.currentTimeMillis();
	    				deltaTime = currentFrameTime - this.frameStartTime;
    				}
    				
    				this.accumulatedTime += deltaTime;
    				this.frameStartTime = currentFrameTime;
    				
	    			// Updates and renders only while not paused and while the canvas is shown;
	    			// otherwise the clock is reset so the hidden period is never simulated.
	    			if(!this.paused && gameScreen.isShown())
	    			{
		    			if(!gameManager.isSuspended())
		    			{
		    				if(ScreenManager.getCurrent() == null && gameScreen.isInGame())
		    				{
		    					// advance the game in fixed steps of 150 ms, then the remainder
		    					int steps = (int)(deltaTime / 150L);
		    					// For example, a 370 ms delta gives two 0.15 s updates followed by
		    					// one 0.07 s update; a delta below 150 ms gives a single update.
		    					int rest = (int)(deltaTime % 150L);
		    					
		    					for(int i = 0; i < steps; i++)
		    						gameManager.update(0.15f);
		    					
		    					gameManager.update(rest / 1000.0f);
		    				}
		    				
		    				if(ScreenManager.getCurrent() != null)
		    				{
		    					// prepare, updateLayout and update are called in that order on the
		    					// current screen, with update taking seconds.
		    					ScreenManager.getCurrent().prepare();
		    					ScreenManager.getCurrent().updateLayout();
		    					ScreenManager.getCurrent().update(deltaTime / 1000.0f);
		    				}
		    				
		    				// The race is drawn first and the current screen over it; the race is
		    				// skipped whenever a screen is current, so then only the screen is
		    				// drawn.
		    				if(gameScreen.isInGame() && ScreenManager.getCurrent() == null)
		    				{
		    					gameManager.render();
		    					
		    					if(TutorialProgress.selectedTrack > 0 && ScreenManager.getCurrent() == null)
		    						TutorialProgress.addScore((int)deltaTime);
		    				}
		    				
		    				if(ScreenManager.getCurrent() != null)
		    					ScreenManager.getCurrent().render();
		    				
		    				GraphicsBuffer.flush();
		    			}
		    			else
		    			{
			    			// Restarting the clock on each suspended frame means resuming does not
			    			// replay the pause as one large step; menus still update with the
			    			// delta measured this frame.
			    			this.frameStartTime    		= System.currentTimeMillis();
		    				this.accumulatedTime		= 0;
		    				
		    				if(ScreenManager.getCurrent() != null)
		    				{
		    					ScreenManager.getCurrent().prepare();
		    					ScreenManager.getCurrent().updateLayout();
		    					ScreenManager.getCurrent().update(deltaTime / 1000.0f);
		    				}
		    				
		    				if(ScreenManager.getCurrent() != null)
		    					ScreenManager.getCurrent().render();
		    				
		    				GraphicsBuffer.flush();
		    			}
	    			}
	    			else
	    			{
	    				this.frameStartTime    		= System.currentTimeMillis();
	    				this.accumulatedTime		= 0;
	    			}
	            	
	            	// process user input from keyboard first
	            	for(;;)
	            	{
	            		// Each key event is removed only after dispatch, and the loop ends when
	            		// pollKey returns null.
	            		InputTimer kEvent = EventQueue.pollKey(false);
	            		
	            		if(kEvent == null)
	            			break;
	            		
						boolean result = false;
						
	            		if(ScreenManager.getCurrent() != null)
							result = ScreenManager.getCurrent().onKey(kEvent);
	            		
						// if not sent to a menu screen, send to the active state for processing
						if(!result)
							gameManager.handleKey(kEvent);
	            		
	            		EventQueue.removeKey();
	            	}
	            	
	                EventQueue.beginBatch();
	                
	            	for(;;)
	            	{
	            		// Pointer events go in the same order as keys, and they are drained inside
	            		// the beginBatch/endBatch pair.
	            		ConfigStore pEvent = EventQueue.pollPointer(false);
	            		
	            		if(pEvent == null)
	            			break;
	            		
						boolean result = false;
						
	            		if(ScreenManager.getCurrent() != null)
							result = ScreenManager.getCurrent().onPointer(pEvent);
	            		
						// if not sent to a menu screen, send to the active state for processing
						if(!result)
							gameManager.handlePointer(pEvent);
						
	            		EventQueue.removePointer();
	            	}
	            	
	            	EventQueue.endBatch();
	    			
	    			// update demo counters
					if(demoEnabled && !demoFinished)
		            {
						if(demoTimerEnabled)
		                {
		    				// Example: 500 ms left and a 620 ms frame give -120, which clamps to 0
		    				// and finishes the demo; returnToMenu later reads demoFinished.
		    				demoTimeLeftMs -= deltaTime;
		                    
		    				if(demoTimeLeftMs <= 0)
		                    {
		    					demoTimeLeftMs = 0;
		                        demoFinished = true;
		                    }
		                }
		                
						if(demoCountdownEnabled)
		                {
							if(demoSecondsLeft <= 0)
		                    {
		                        demoSecondsLeft = 0;
		                        demoFinished = true;
		                    }
		                }
		            }
	                
					// Screen changes requested during the frame take effect only here, after
					// input, so the next pass updates and draws the new screen; show is called
					// only for a non-null screen.
					if(ScreenManager.getCurrent() != null && ScreenManager.getCurrent().isPendingSwitch())
	                {
	                    ScreenManager nextScreen = ScreenManager.getCurrent().takePendingScreen();
	                    ScreenManager.setScreen(nextScreen);
	                    
	                    if(nextScreen != null)
	                    	nextScreen.show();
	                }
	    		}
    		}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    	
    	// Reached on exitGame or on any exception. instance is cleared last, so getInstance
    	// returns null afterwards.
    	Application.instance.destroyApp(true);
        Application.instance.notifyDestroyed();
        Application.instance = null;
    }
    
    public static long now()
	{
		return System.currentTimeMillis();
	}
}
