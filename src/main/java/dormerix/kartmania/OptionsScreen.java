/*
 * Options menu whose rows are rebuilt from static settings after every selection. Row positions
 * live in instance fields that the constructor shifts to match what refreshLabels lists: the
 * vibration row is dropped when vibration is disabled, and the reset row is dropped while the game
 * state is 4. A language change reloads the text table before the labels are rebuilt.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;
import dormerix.engine.StringTable;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class OptionsScreen extends BaseMenuScreen
{
    /**
     * -1 marks a row that is not listed. With vibration disabled outside state 4, the language row
     * becomes 2 and reset becomes 3.
     */
    private int soundIndex = 0;
    private int gfxIndex = 1;
    private int vibrationIndex = 2;
    private int languageIndex = 3;
    private int resetIndex = 4;
    public static boolean gfxEnabled = true;
    public static boolean vibrationEnabled = false;
    public static int currentLanguage = 0;
    public static boolean optionsFlag = true;
    /**
     * Label keys indexed by currentLanguage, in locale order.
     */
    private static final String languageNames[] =
        new String[]{
        "ID_LANGUAGE_ENGLISH", "ID_LANGUAGE_GERMAN", "ID_LANGUAGE_SPANISH", "ID_LANGUAGE_ITALIAN", "ID_LANGUAGE_FRENCH", "ID_LANGUAGE_PORTUGUESE", "ID_LANGUAGE_BRASIL"
    };

    public OptionsScreen()
    {
        setTitle(new MenuTitle( Application.texts.getString( currentLanguage, "ID_OPTIONS" ) ));
        refreshLabels();
        setButtons( GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString( currentLanguage, "SOFT_BUTTON_SELECT" ), GameImages.backButton, GameImages.backButtonSelected, null );
        
        boolean inGame = Application.gameScreen.state == 4;
        
        if(inGame)
            resetIndex = -1;
        
        if(Application.vibrationDisabled)
        {
            vibrationIndex = -1;
        	// Rows after vibration move up one place, so the indices still follow the order in
        	// which refreshLabels adds items.
        	languageIndex--;
        	
        	if(resetIndex != -1)
        		resetIndex--;
        }
    }
    
    public static void resetGame()
    {
    	TutorialProgress.selectedTrack = 1;
        TutorialProgress.reset();
    }
    
    private void refreshLabels()
    {
        clearItems();

        // The table is reloaded only when the chosen language differs from the loaded locale. The
        // title is then rebuilt in the new language.
        if(currentLanguage != StringTable.currentLocale)
        {
            Application.texts = StringTable.load("/gameTexts.EEE", currentLanguage);
       		setTitle(new MenuTitle( Application.texts.getString( currentLanguage, "ID_OPTIONS" ) ));
        }
        
        if ( Application.soundManager.isSoundEnabled() )
        {
            addItem( Application.texts.getString( currentLanguage, "OPTIONS_SOUND_ON" ) );
        }
        else
        {
            addItem( Application.texts.getString( currentLanguage, "OPTIONS_SOUND_OFF" ) );
        }

        if ( gfxEnabled )
        {
            addItem( Application.texts.getString( currentLanguage, "OPTIONS_GFX_ON" ) );
        }
        else
        {
            addItem( Application.texts.getString( currentLanguage, "OPTIONS_GFX_OFF" ) );
        }
        
        if(!Application.vibrationDisabled)
        {
        	if(vibrationEnabled)
        		addItem( Application.texts.getString( currentLanguage, "OPTIONS_VIBRATION_ON" ) );
        	else
        		addItem( Application.texts.getString( currentLanguage, "OPTIONS_VIBRATION_OFF" ) );
        }

        addItem( Application.texts.getString( currentLanguage, "ID_LANGUAGE" ) + Application.texts.getString( currentLanguage, languageNames[ currentLanguage ] ) );
        
        if(Application.gameScreen.state != 4) 
        	addItem( Application.texts.getString( currentLanguage, "OPTIONS_RESETAPP_DATA" ) );
    }
    
    /**
     * Handles one row, then wraps currentLanguage into 0 to getLocaleCount() - 1 and rebuilds the
     * labels. With 7 locales, stepping from 6 gives 7, which wraps to 0. The language row does
     * nothing unless multilanguage is set.
     */
    public final void onSelectIndex(int index)
    {
        if ( index == soundIndex )
        {
            // Sound is changed through a sound-manager message: 16 when sound is on, 15 when it is
            // off, and the current mode is passed along.
            Application.soundManager.handleMessage( (Application.soundManager.isSoundEnabled()) ? (16) : (15), 
                    					new Integer(Application.gameScreen.state) );
        }
        else if ( index == gfxIndex )
        {
        	gfxEnabled = !gfxEnabled;
        }
        else if ( index == vibrationIndex )
        {
        	vibrationEnabled = !vibrationEnabled;
        	
        	if(vibrationEnabled)
        		Application.vibrate(50);

        }
        else if ( index == resetIndex )
        {
        	ScreenManager.setScreen(new ResetAppMenu());
        }
        else if ( index == languageIndex && Application.multilanguage )
        {
            currentLanguage++;

        }

        if ( currentLanguage < 0 )
        {
            currentLanguage = Application.texts.getLocaleCount() - 1;
        }
        else if ( currentLanguage >= Application.texts.getLocaleCount() )
        {
            currentLanguage = 0;
        }

        refreshLabels();
    }

    /**
     * In state 3 the settings are saved and MainMenu opens. In any other state PauseMenu opens
     * without saving.
     */
    public final boolean onBack()
    {
        if(Application.gameScreen.state != 3)
        {
            ScreenManager.setScreen(new PauseMenu());
        }
        else
        {
            ConfigStore.saveSettings();
            ScreenManager.setScreen(new MainMenu());
        }
        return true;
    }
    
    public final boolean onSelect()
    {
        onSelectIndex(selectedIndex);
        return true;
    }
}
