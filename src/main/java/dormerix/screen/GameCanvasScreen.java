/*
 * Gives the game a full-screen canvas that still delivers key events, and exposes its size,
 * graphics and buffer flush. It reports each direction by combining polled key states with
 * on-screen button flags. Hiding the canvas pauses a race, clears held directions, stops music and
 * sets the static paused flag that makes Application.startApp return early on resume.
 */
package dormerix.screen;

import dormerix.kartmania.Application;
import dormerix.kartmania.GameManager;
import dormerix.ui.ScreenManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen GameCanvas base that tracks its visibility and the on-screen direction buttons.
 */
public class GameCanvasScreen extends GameCanvas
{
	/**
	 * Set by hideNotify and Application.pauseApp; Application.startApp checks it to skip
	 * rebuilding on resume.
	 */
	public static boolean paused = false;
    /**
     * Skips resumeMusic on the very first showNotify.
     */
    private boolean firstShow 		= true;
    public boolean visible 			= true;
	
	protected boolean upPressed 	= false;
    protected boolean downPressed 	= false;
    protected boolean leftPressed 	= false;
    protected boolean rightPressed 	= false;
    
	public GameCanvasScreen()
	{
		// Passing false keeps keyPressed and keyReleased events arriving alongside getKeyStates
		// polling.
		super(false);
		this.setFullScreenMode(true);
		// Records pointer support once for the rest of the game.
		Application.pointerEvents = this.hasPointerEvents();
	}
	
    protected void hideNotify() 
    {
    	this.visible = false;
    	
        // Opens the pause menu only when no screen is current, so an open menu stays as it is.
        if(ScreenManager.getCurrent() == null)
        	GameManager.showPauseMenu();
        
        // Clears the held directions so no input stays stuck while the canvas is hidden.
        this.downPressed = false;
        this.upPressed = false;
        this.leftPressed = false;
        this.rightPressed = false;
        
        // stop the background music
        if(Application.soundManager != null)
        	Application.soundManager.stopMusic();
        
        GameCanvasScreen.paused = true;
    }
    
    protected void showNotify() 
    {
    	this.visible = true;
    	
        // Music resumes only after the first show and only when the race is not suspended, so a
        // pause menu opened on hide keeps the game silent.
        if(Application.soundManager != null && firstShow == false && !Application.getGameManager().isSuspended())
            Application.soundManager.resumeMusic();
        
        this.firstShow = false;
    }
    
    public final int getScreenHeight()
    {
        return this.getHeight();
    }
    
    public final int getScreenWidth()
    {
        return this.getWidth();
    }
    
    public final Graphics getGraphicsContext()
    {
        return this.getGraphics();
    }
    
    public final void flushBuffer()
    {
        super.flushGraphics();
    }
    
    public int getGameAction(int key)
    {
    	return super.getGameAction(key);
    }
    
    public boolean isShown()
    {
    	return super.isShown();
    }
    
	/**
	 * True if the on-screen flag is set or the GameCanvas key states show the left key held; the
	 * other three directions work the same way.
	 */
	public final boolean isLeftPressed()
	{
		if(leftPressed || (this.getKeyStates() & LEFT_PRESSED) != 0)
			return true;
		
		return false;
	}
    
    public final boolean isRightPressed()
    {
    	if(rightPressed || (this.getKeyStates() & RIGHT_PRESSED) != 0)
    		return true;
    	
    	return false;
    }
    
    public final boolean isUpPressed()
    {
    	if(upPressed || (this.getKeyStates() & UP_PRESSED) != 0)
    		return true;

    	return false;
    }
    
    public final boolean isDownPressed()
    {
    	if(downPressed || (this.getKeyStates() & DOWN_PRESSED) != 0)
    		return true;
    	
    	return false;
    }
}
