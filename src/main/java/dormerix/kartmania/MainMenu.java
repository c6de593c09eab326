/*
 * Builds the main menu, whose item order depends on the demo and upsell flags, and sends each
 * chosen index to its screen. Each action's index is held in an id field. The demo item, when
 * added, takes index 0 and shifts the rest; the upsell item goes right after play and shifts the
 * later ones. Ids of absent items stay -1 and match no index.
 */
package dormerix.kartmania;

import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;

public final class MainMenu extends BaseMenuScreen
{
  private int fullVersionId = -1;
  private int upsellId = -1;
  private int playId = 0;
  private int championshipId = 1;
  private int optionsId = 2;
  private int helpId = 3;
  private int quitId = 4;

  public MainMenu()
  {
    if (Application.demoEnabled)
    {
      addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_DEMO_VERSION"));
      this.fullVersionId = 0;
      this.playId += 1;
      this.championshipId += 1;
      this.optionsId += 1;
      this.helpId += 1;
      this.quitId += 1;
    }

    addItem(Application.texts.getString(OptionsScreen.currentLanguage, Application.demoEnabled ? "ID_TRIAL_INFO_HEADER" : "ID_START"));

    // With both flags on, the order is demo 0, play 1, upsell 2, championships 3, options 4, help
    // 5, quit 6.
    if (Application.upsellEnabled)
    {
      addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_UPSELL_GAME"), true);
      this.upsellId = (this.playId + 1);
      this.championshipId += 1;
      this.optionsId += 1;
      this.helpId += 1;
      this.quitId += 1;
    }

    addItem(Application.texts.getString(OptionsScreen.currentLanguage, "GAME_TYPE_CHAMPIONSHIPS"));
    addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_OPTIONS"));
    addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_HELP"));
    addItem(Application.texts.getString(OptionsScreen.currentLanguage, "ID_QUIT"));

    this.layoutItems();
    setButtons(GameImages.okButton, GameImages.okButtonSelected, Application.texts.getString(OptionsScreen.currentLanguage, "SOFT_BUTTON_SELECT"), null, null, null);

    setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_MAIN_MENU")));
  }

  public final void onSelectIndex(int index)
  {
    // Play sets game type 2. The full game goes straight to loading when the tutorial track is
    // selected, and otherwise shows the start hint that leads to hill choice. The demo opens trial
    // info or, once finished, the expired screen.
    if (index == this.playId)
    {
      ChampionshipMenu.gameType = 2;
      if (!Application.demoEnabled)
      {
        if (TutorialProgress.selectedTrack == 1)
        {
          JumpingHillMenu.selectedHill = 12;
          TutorialProgress.reset();
          ScreenManager.setScreen(new LoadingScreen());
        }
        else {
          HintScreen.showHint(new JumpingHillMenu(), new MainMenu(), HintScreen.startHintId, "ID_START");
        }
      }
      else if (!Application.demoFinished)
      {
        TutorialProgress.selectedTrack = 0;

        ScreenManager.setScreen(new TrialInfoMenu());
      }
      else {
        ScreenManager.setScreen(new TrialExpiredMenu());
      }
    }
    else if (index == this.championshipId)
    {
      // In the demo, championships only show the trial notice; the full game sets type 3 and takes
      // the same tutorial shortcut before the championship menu.
      if (Application.demoEnabled)
      {
        ScreenManager.setScreen(new TrialVersionScreen());

        return;
      }

      ChampionshipMenu.gameType = 3;
      if (TutorialProgress.selectedTrack == 1)
      {
        JumpingHillMenu.selectedHill = 12;
        TutorialProgress.reset();
        ScreenManager.setScreen(new LoadingScreen());
      }
      else {
        ScreenManager.setScreen(new ChampionshipMenu());
      }
    }
    else if (index == this.optionsId)
    {
      ScreenManager.setScreen(new OptionsScreen());
    }
    else if (index == this.helpId)
    {
      ScreenManager.setScreen(new HelpMenu());
    }
    else if (index == this.quitId)
    {
      ScreenManager.setScreen(new QuitConfirmMenu());
    }
    else if (index == this.fullVersionId)
    {
      ScreenManager.setScreen(new FullVersionScreen());
    }
    else if (index == this.upsellId)
      ScreenManager.setScreen(new UpsellGameScreen());
  }

  public final boolean onSelect()
  {
    // selectedIndex comes from the menu base, so keys and item presses reach the same dispatch.
    onSelectIndex(this.selectedIndex);
    return true;
  }
}
