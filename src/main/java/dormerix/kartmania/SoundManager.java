/*
 * Plays looping MIDI music and WAV effects through MMAPI players, driven by handleMessage codes.
 * Each playMusic call creates a new player that loops without end. Effects are created on demand
 * in the fx slots indexed by the FX_ constants, and fall back to an audio/mpeg player when the WAV
 * attempt throws. Effects play only while sound and effects are enabled and checkMixing has found
 * supports.mixing to be "true", so checkMixing must run first. releaseEffects closes the music and
 * every effect player.
 */
package dormerix.kartmania;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundManager
{
// ----------------------------------------------------------------------------------------------
// PRIVATE CONSTANTS
// ----------------------------------------------------------------------------------------------
	private final static int

// Indexes into sounds[] and preloadedSFX[]
	FX_BUMP = 0,
	FX_NITRO = 1,
	FX_HIT = 2,
	FX_BEEP = 3;
	
// ----------------------------------------------------------------------------------------------
// VARIABLES
// ----------------------------------------------------------------------------------------------
	private static int iMusicVolume = 50, iFXVolume = 40;
	private boolean mixingSupported = false;
	private boolean isSoundEnabled = true;
	private boolean isFxEnabled = true;
	private boolean isMusicEnabled = true;
	private Player music;
	/**
	 * Effect players indexed like sounds[]. releaseEffects walks all 17 slots.
	 */
	private Player[] fx = new Player[17];
	/**
	 * Marks which sounds preloadEffects prepares. All four are set.
	 */
	private boolean[] preloadedSFX = new boolean[]{true, true, true, true};

	public final void enable() { isSoundEnabled = true; }
	public final void disable() { isSoundEnabled = false; }
	public final boolean isSoundEnabled() { return isSoundEnabled; }
	
// ----------------------------------------------------------------------------------------------
// RESOURCES
// ----------------------------------------------------------------------------------------------
	private static String szMusic = "/skiJump.mid";
	private static String mids[] = new String[]{
		"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",
		"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",
		"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid", 
		"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",	"/skiJump.mid",
		"/skiJump.mid",	"/skiJump.mid"
	};

	private static String sounds[] = new String[]{
		"/bump.wav", "/nitro.wav", "/break.wav", "/beep.wav"
	};

// ----------------------------------------------------------------------------------------------
// MUSIC METHODS
// ----------------------------------------------------------------------------------------------
	private void playMusic(String pszName, int volume)
	{
		try
        {	    
			if (isSoundEnabled == false) return;
			if (isMusicEnabled == false) return;
        	music = Manager.createPlayer(getClass().getResourceAsStream(pszName), "audio/midi");
        	music.setLoopCount(-1);
        	music.start();
        	VolumeControl c = (VolumeControl)music.getControl("VolumeControl");
        	if (c != null)
        		c.setLevel(volume);
     	}
        catch (Exception e)
        {
        	e.printStackTrace();
     		Logger.log(2, "Playing mid failed");
        }
    }

 
    public final void stopMusic()
    {
        try
        {
        	// stop keeps the player so resumeMusic can restart it. closeMusic nulls it, after
        	// which resume does nothing.
        	if(music != null)
        		music.stop();
       	}
        catch (Exception e)
        {
        }
    }

    public final void resumeMusic()
    {
        try
        {
        	if(music != null)
        		music.start();
       	}
        catch (Exception e)
        {
        }
    }
   
    public final void closeMusic()
    {
        try
        {
        	if (music != null)
        	{
        		music.stop();
        		music.close();
        		music = null;
        	}
        }
        catch (Exception e)
        {
        }
    }

	public final void releaseEffects()
	{
	     closeMusic();
	     int i=0;
	     // Each slot has its own try, so one failing player does not stop the rest from being
	     // closed.
	     while (i < fx.length)
	     {
	         try
	         {
	        	 if (fx[i] != null)
	        	 {
	        		 fx[i].stop();
	        		 fx[i].close();
	        		 fx[i] = null;
	        	 }
	         }
	         catch (Exception e) {}
	         i++;
		 }

	}

	private void preloadEffects()
	{
		int i = 0;
	    while (i < sounds.length)
	    {
	    	if (preloadedSFX[i] == false)
	    	{
	    		i++;
	    		continue;
	    	}
	    	// The enable and mixing checks come after the flag test but before any player is
	    	// created, so with sound or mixing off, no slot is prepared.
	    	if (isSoundEnabled == false) return;
	    	if ((isFxEnabled == false)||(!mixingSupported)) return;
	    	
	        try
	        {
	        	if (fx[i] == null)
	        		fx[i] = Manager.createPlayer(getClass().getResourceAsStream(sounds[i]), "audio/x-wav");
	        	fx[i].realize();
	        	// realize and prefetch acquire the player's resources ahead of the first start.
	        	fx[i].prefetch();
	        }catch (Exception ex) { 

	    	    try
	    	    {
	    	    	// If the WAV player was created but realize failed, the slot is not null. The
	    	    	// mpeg creation is then skipped and realize is retried on the same player.
	    	    	if (fx[i] == null)
	    	    		fx[i] = Manager.createPlayer(getClass().getResourceAsStream(sounds[i]), "audio/mpeg");
	    	     	fx[i].realize();
	    	    	fx[i].prefetch();
	    	    }catch (Exception e) { } 
	        }
	        i++;
	    }
		

	}

	public final boolean checkMixing()
    {
    	try
    	{
    		// If the property is absent, getProperty returns null and compareTo throws. The method
    		// then returns false and mixingSupported keeps its previous value.
    		mixingSupported = (System.getProperty("supports.mixing").compareTo("true") == 0);
    		return true;
    	}catch (Exception e) { return false; }
    }
    
	private void playEffect(int number)
	{
    	if (isSoundEnabled == false) return;
    	if ((isFxEnabled == false)||(!mixingSupported)) return;
        try
        {
        	if (fx[number] == null)
           		fx[number] = Manager.createPlayer(getClass().getResourceAsStream(sounds[number]), "audio/x-wav");
        	VolumeControl c;
        	if ( fx[number] != null ) {	    
	        	c = (VolumeControl)fx[number].getControl("VolumeControl");
	        	if (c != null)
	        		c.setLevel(iFXVolume);
	        }
        	// A player that is already playing is not restarted, so the same effect never overlaps
        	// itself.
        	if ( fx[number].getState() != Player.STARTED ) {	    
	        	fx[number].start();
        	}
        }
        catch (Exception ex)
        {
            try
            {
            	if (fx[number] == null)
               		fx[number] = Manager.createPlayer(getClass().getResourceAsStream(sounds[number]), "audio/mpeg");
            	VolumeControl c;
            	if ( fx[number] != null ) {	    
    	        	c = (VolumeControl)fx[number].getControl("VolumeControl");
    	        	if (c != null)
    	        		c.setLevel(iFXVolume);
    	        }
            	if ( fx[number].getState() != Player.STARTED ) {	    
    	        	fx[number].start();
            	}            	
            }catch (Exception e) { }
        }

	}

	/**
	 * Codes without a case, such as 5 or 12, do nothing. Codes 2 and 15 require message to be an
	 * Integer.
	 */
	public final void handleMessage(int iMessage, Object message) {

		// 0..2: music, 3..14: sound effects, 15: sound on, 16: sound off
		switch(iMessage) {

			case 0:
				closeMusic();
				playMusic(szMusic, iMusicVolume);
				break;

			case 1:
				break;

			case 2:
				closeMusic();
				// Must be a valid index into mids, 0 to 17.
				int iMusicType = (Integer)message;
				playMusic(mids[iMusicType], iMusicVolume);
				preloadEffects();
				break;

			case 3:
				playEffect(FX_BEEP);
				break;

			case 4:
				playEffect(FX_BEEP);
				break;

			case 7:
				playEffect(FX_BUMP);
				break;

			case 8:
				playEffect(FX_BUMP);
				break;

			case 10:
				playEffect(FX_HIT);
				break;

			case 13:
				playEffect(FX_NITRO);
				break;

			case 14:
				playEffect(FX_NITRO);
				break;

			case 15:
				isSoundEnabled = true;
				closeMusic();
				// Sub-type 3 restarts szMusic without preloading. Any other sub-type preloads
				// effects first and then plays mids[0].
				int iSubType = ((Integer)message).intValue();
				if (iSubType == 3)
					playMusic(szMusic, iMusicVolume);
				else
				{
					preloadEffects();
					playMusic(mids[0], iMusicVolume);
				}
				break;

			case 16:
				Application.soundManager.releaseEffects();
				isSoundEnabled = false;
				break;

		}
	}	

}
