/*
 * Shows the game over dialog with an OK button; confirming wipes progress, the save record and the
 * championship points, then returns to the main menu. The empty race callbacks let it stand as a
 * race state without driving anything.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

/**
 * Game over dialog; confirming it resets the progress and returns to the menu.
 */
public final class GameOverMenu extends DialogBase implements RaceCallbacks
{
	private int mode 			= -1;
	
	public GameOverMenu(int state)
	{
		super(GameConstants.panelX, GameConstants.panelY, Application.screenWidth - 2 * GameConstants.panelX, GameConstants.panelHeight, false);
	
		// mode is always 1 here, so the switch below always picks the ID_GAMEOVER_TEXT message.
		this.mode = 1;
		
		this.initLayout();
		
		this.setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GAMEOVER")));
		
		this.setButtons(  
				GameImages.okButton, 
				GameImages.okButtonSelected, 
				null,
				null);
		
		switch(this.mode)
		{
		case 0:
			this.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GAMEOVER_TEXT2"), "+");
			break;
			
		case 1:
			this.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GAMEOVER_TEXT"), "+");
			break;
		}
		
		// Constructing the dialog also makes it the current screen.
		ScreenManager.setScreen(this);
	}
	
	@Override
	public final void onStart() {}
	
	@Override
	public final void onStop() {}
	
	@Override
	public final void onUpdate(float deltaTime) {}
	
	@Override
	public final void onRender() {}
	
	@Override
	public final void onKeyPressed(int key) {}
	
	@Override
	public final void onKeyReleased(int key) {}
	
	@Override
	public final boolean onTouch(ConfigStore event)
	{
		return false;
	}
	
	public final boolean onSelect()
	{
		GameProgress.reset();
		
		GameManager.deleteSave();
		// Points are zeroed before returnToMenu, which drops session.state. After that,
		// resetStandingPoints would find no state and do nothing.
		GameManager.resetStandingPoints();
		
		PlayerNameScreen.playerName = Application.texts.getString(OptionsScreen.currentLanguage, "EDIT_PLAYERS_DEFAULT_PLAYER");
		
		ScreenManager.setScreen(null);
		Application.getInstance().returnToMenu();
		return true;
	}
}
