/*
 * Owns one race: the scene, the camera setup, a RaceProgress session and the active RaceCallbacks
 * state that receives update, render, key and touch calls. Application's loop calls update in
 * fixed steps, then render, then handleKey and handlePointer for events that no menu screen
 * consumed. Touch presses set the static direction flags read by Application's held-direction
 * helpers, and every release clears them. The pause button, the right soft key and showPauseMenu
 * suspend the manager, which stops update until resume or startLevel clears it.
 */
package dormerix.kartmania;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.rms.RecordStore;

import dormerix.engine.InputTimer;
import dormerix.engine.ConfigStore;
import dormerix.graphics.GraphicsBuffer;
import dormerix.ui.ScreenManager;

/**
 * Runs the race world, the active race state and the in-race key and touch input.
 */
public final class GameManager
{
	/**
	 * Set when a press lands on the pause button and required again on release, so a touch that
	 * starts elsewhere does not pause.
	 */
	private static boolean pauseHeld 		= false;
	private static boolean leftSoftKeyHeld 	= false;
	
    public boolean active 					= false;
    
    public int temperature 				= 0;
    public int windSpeed 						= 0;
    
    /**
     * Receives onStart and onStop from setState as well as the per-frame and input callbacks; it
     * may be null.
     */
    private RaceCallbacks activeState 								= null;   
    
    private SceneRenderer world 										= null;
    public RaceProgress session;
    
    private Random random 						= new Random();
    /**
     * While true, update returns false at once and Application's loop draws only the current
     * screen.
     */
    private boolean suspended								= false;
    
    /**
     * The update loop compares an int counter against this float, so a value of 1.5 would run two
     * sub-steps.
     */
    private static float updateSteps						= 1.0f;
	
	// on-screen direction touch zones
	public static boolean upTouched		= false;
	public static boolean downTouched	= false;
	public static boolean leftTouched	= false;
	public static boolean rightTouched	= false;
	
	/**
	 * The old state's onStop runs before the new state's onStart, and activeState still points at
	 * the old state during that onStart. Passing null stops the old state and leaves no state.
	 */
	public final void setState(RaceCallbacks state)
	{
		if(this.activeState != null)
			this.activeState.onStop();
                    
		if(state != null)
			state.onStart();
		
		this.activeState = state;
	}
	
	/**
	 * setScreen(null) is reached only if world setup succeeds; on an exception the error is
	 * printed and the current screen stays.
	 */
	public final void startGame(int idx)
	{
		try
		{
            Track.levelIndex = idx;
            
			this.world.setup(idx);
			
			ScreenManager.setScreen(null);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Any error, such as the store not existing, is ignored.
	 */
	public static void deleteSave()
	{
		try
		{
			RecordStore.deleteRecordStore("GameState");
		}
		catch(Exception ex)
		{
			
		}
	}
	
	public final void suspend()
	{
		this.suspended = true;
	}
	
	public final void resume()
	{
		this.suspended = false;
	}
	
	public final boolean isSuspended()
	{
		return this.suspended;
	}
	
	/**
	 * init builds a new session and world; suspension is then cleared before the HillResultsScreen
	 * state starts.
	 */
	public final void startLevel(int map)
	{
		this.init(map);
		this.suspended = false;
		
		this.setState(new HillResultsScreen(map));
	}
	
	/**
	 * Leaves world, session and state null; update and render skip the world while it is null.
	 */
	public GameManager()
	{
		
	}
	
	public GameManager(int map)
	{
		this.init(map);
	}
	
    /**
     * Builds a new session and world for a map. For map -1 the saved game is loaded first and its
     * season level replaces the map. That load runs outside the try, so its failures reach the
     * caller, while scene and camera failures are only printed.
     */
    private void init(int map)
    {
        this.session = new RaceProgress();
        this.active = true;
        // Temperature falls in -15..4 and wind speed in 0..2.
        this.temperature = random.nextInt(20) - 15;
        this.windSpeed = random.nextInt(3);
                        
        // -1 continues the saved game
        if(map == -1)
        {
        	System.out.println("1!");
        	
        	this.session.state = GameData.load();
        	
        	System.out.println("2!");
        	
        	map = this.session.state.season.level;	        	
        }
        
        try
        {
            this.world = new SceneRenderer();
            
            CameraController.createCamera();
            
            CameraController.setMode(0);
            
            Track.levelIndex = map;
            
            this.world.setup(map);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Returns false only while suspended. Each sub-step advances the world and passes dt to the
     * camera; when a state exists, it updates the state and then the camera.
     */
    public final boolean update(float dt)
    {
        if(this.suspended)
            return false;
        
        // With worldUpdatesEnabled false the world is frozen but the update still reports success.
        if(DebugCheats.worldUpdatesEnabled == false)
            return true;
        
        // updateSteps is the number of sub-steps per update; a value of 1.0 runs one step.
        for(int i = 0; i < GameManager.updateSteps; ++i)
        {
	        if(this.world != null)
	        	this.world.update(dt);
	        
            CameraController.setDelta(dt);
            
	        if(this.activeState != null)
	        {
	        	this.activeState.onUpdate(dt);
	        	CameraController.update();
	        }
        }
        
        return true;
    }
    
    /**
     * Suspends the current manager before showing the pause menu, so the loop stops race updates
     * while the menu runs.
     */
    public static void showPauseMenu()
    {
    	GameManager gameManager = Application.getGameManager();
        
        gameManager.suspend();
        
        ScreenManager.setScreen(new PauseMenu());
    }
    
    /**
     * True only when the store opens without being created and holds at least one record; a
     * missing store throws on open and yields false.
     */
    public static boolean hasSave()
    {
    	boolean result = false;
    	
        try
        {
            RecordStore saveRS = null;
            
            saveRS = RecordStore.openRecordStore("GameState", false);
            
            if(saveRS != null)
            {
                if(saveRS.getNumRecords() != 0)
                    result = true;
            }
            
            saveRS.closeRecordStore();
        }
        catch(Exception ex)
        {
        }
        
        return result;
    }
    
    /**
     * The 3D scene is drawn between bindTarget and releaseTarget. Release sits in finally so the
     * bound target is released even when rendering throws. Sky, state overlay and debug overlay
     * run after release on the same Graphics, and every exception is swallowed.
     */
    public final void render()
    {
        try
        {
            Graphics3D graphics3D = Graphics3D.getInstance();
            Graphics g = GraphicsBuffer.getGraphics();
            
            graphics3D.setCamera(CameraController.getCamera(), CameraController.getTransform());  
            
            graphics3D.bindTarget(g, true, 0);
            
            try
            {
            	if(this.world != null)
            		SceneRenderer.render(graphics3D);
            }
            finally
            {
            	graphics3D.releaseTarget();
            }
            
            if(this.world != null)
            	SceneRenderer.updateSky();
            
            if(this.activeState != null)
            	this.activeState.onRender();
            
            DebugCheats.drawDebugOverlay();
        }
        catch(Exception ex)
        {
        	
        }
    }
    
    /**
     * Zeroes the points of each standing entry; returns silently when any link from the manager to
     * the standings is null.
     */
    public static void resetStandingPoints()
    {
    	if(Application.getGameManager() == null || Application.getGameManager().session == null || Application.getGameManager().session.state == null ||  Application.getGameManager().session.state.championship == null || Application.getGameManager().session.state.championship.standings == null)
    		return;
                
        Vector v = Application.getGameManager().session.state.championship.standings;
        
        for(int i = 0; i < v.size(); i++)
        {
            ((StandingEntry)v.elementAt(i)).points = 0;
        }
    }
    
    /**
     * A press records which zones it hit, and the matching action fires on release. A press in the
     * pause zone counts only while no screen is current.
     */
    public final void handlePointer(ConfigStore evt)
    {
    	try
    	{
	    	if(evt.pressed)
	    	{
	    		if(ScreenManager.getCurrent() == null && evt.y > Application.screenHeight - GameImages.pauseButton.getHeight() && evt.x > Application.screenWidth - GameImages.pauseButton.getWidth())
	    			pauseHeld = true;
		    	
		    	if(evt.y > Application.screenHeight - GameImages.okButton.getHeight() && evt.x < GameImages.okButton.getWidth())
		    		leftSoftKeyHeld = true;
		    	
		    	// The left and right zones are centred on two thirds of the screen height. With a
		    	// 240-pixel screen and a 40-pixel image, topEdge is 160 - 20 = 140 and bottomEdge
		    	// is 180.
		    	int topEdge = (2 * Application.screenHeight) / 3 - GameImages.leftTouch.getHeight() / 2;
		    	int bottomEdge = topEdge + GameImages.leftTouch.getHeight();
		    	int rightEdge = 0 + GameImages.leftTouch.getWidth();
		    	
		    	if(evt.y >= topEdge && evt.y <= bottomEdge && evt.x >= 0 && evt.x <= rightEdge)
		    		leftTouched = true;
		    	
		    	int rightZoneLeft = Application.screenWidth - GameImages.rightTouch.getWidth();
		    	int rightZoneRight = rightZoneLeft + GameImages.rightTouch.getWidth();
		    	
		    	if(evt.y >= topEdge && evt.y <= bottomEdge && evt.x >= rightZoneLeft && evt.x <= rightZoneRight)
		    		rightTouched = true;
		    	
		    	int downTop = Application.screenHeight / 2 + GameImages.downTouch.getHeight() / 2;        	
		    	int downBottom = downTop + GameImages.downTouch.getHeight();
		    	int downRight = 0 + GameImages.downTouch.getWidth();
		    	
		    	if(evt.y >= downTop && evt.y <= downBottom && evt.x >= 0 && evt.x <= downRight)
		    		downTouched = true;
		    	
		    	// With a 240-pixel screen and a 40-pixel down image, upTop is 120 - 20 - 40 = 60,
		    	// one down-image height above the top half of the down image.
		    	int upTop = Application.screenHeight / 2 - GameImages.downTouch.getHeight() / 2 - GameImages.downTouch.getHeight();        	
		    	int upBottom = upTop + GameImages.upTouch.getHeight();
				int upRight = 0 + GameImages.upTouch.getWidth();
		    	
		    	if(evt.y >= upTop && evt.y <= upBottom && evt.x >= 0 && evt.x <= upRight)
		    		upTouched = true;
		    	
		    	if(this.activeState != null)
		    		this.activeState.onTouch(evt);
		    	
		    	return;
	    	}
	    	
    		// Pause needs both the press and the release inside its zone. The OK zone sends a left
    		// soft key release to the state instead of a touch.
    		if(ScreenManager.getCurrent() == null && pauseHeld && evt.y > Application.screenHeight - GameImages.pauseButton.getHeight() && evt.x > Application.screenWidth - GameImages.pauseButton.getWidth())
            {
    			pauseHeld = false;
                this.suspend();
                
                ScreenManager.setScreen(new PauseMenu());
            }
    		else
    		if(leftSoftKeyHeld && evt.y > Application.screenHeight - GameImages.okButton.getHeight() && evt.x < GameImages.okButton.getWidth())
    		{
    			leftSoftKeyHeld = false;
    			
    			if(this.activeState != null)
    				this.activeState.onKeyReleased(Application.softKeyLeft);
    		}
    		else
    		{
    			if(this.activeState != null)
    				this.activeState.onTouch(evt);
    		}
    		
	    	// Every release clears all zone and button flags, whichever zone it lands in.
	    	rightTouched = false;
	    	leftTouched = false;
	    	downTouched = false;
	    	upTouched = false;
	    	pauseHeld = false;
	    	leftSoftKeyHeld = false;
    	}
    	catch(Exception ex) {}
    }
    
    /**
     * Presses reach the state only while no screen is current. Releases other than the right soft
     * key reach it whether or not a screen is up. Releasing the right soft key with no screen
     * suspends the race and opens the pause menu instead of forwarding the key.
     */
    public final void handleKey(InputTimer event)
    { 
    	if(event.pressed)
    	{
    		if(ScreenManager.getCurrent() == null && this.activeState != null)
    			this.activeState.onKeyPressed(event.code);
    		
    		if(event.code != 6)
    		{
    			if(ScreenManager.getCurrent() == null && event.code == Application.softKeyRight)
    				pauseHeld = true;
    		}
    	}
    	else
    	{
    		if(ScreenManager.getCurrent() == null && event.code == Application.softKeyRight)
    		{
    			pauseHeld = false;
    			
    			this.suspend();
        		ScreenManager.setScreen(new PauseMenu());
    		}
    		else
    		{
	            if(this.activeState != null)
	            {
	            	this.activeState.onKeyReleased(event.code);
	            }
    		}
    	}
    }
}
