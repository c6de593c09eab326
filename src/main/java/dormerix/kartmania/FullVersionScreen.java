/*
 * Asks about the full version using two stacked buttons, No (id 200) and Yes (id 201), under a
 * text area. selectedIndex (0 or 1) tracks the highlighted one, and onSelect acts on it: No
 * returns to the main menu and Yes opens the purchase screen. Keys and button events both keep
 * selectedIndex and the highlight in step.
 */
package dormerix.kartmania;

import dormerix.ui.Button;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import dormerix.ui.TextArea;

public final class FullVersionScreen extends GameScreen
{
  private TextArea infoText;
  private int selectedIndex = 0;

  public FullVersionScreen()
  {
    setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
    setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GET_FULL_VERSION_HEADER")));

    // Buttons are centred horizontally; No sits two highlight heights below mid-screen and Yes
    // three.
    int x = Application.screenWidth / 2 - GameImages.selectHighlight.getWidth() / 2;
    int y = Application.screenHeight / 2 + 2 * GameImages.selectHighlight.getHeight();

    Button selection = new Button(x, y, null, GameImages.selectHighlight, GameImages.selectHighlight, 200);

    selection.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_NO"));
    addControl(selection);

    x = Application.screenWidth / 2 - GameImages.selectHighlight.getWidth() / 2;
    y = Application.screenHeight / 2 + 3 * GameImages.selectHighlight.getHeight();

    selection = new Button(x, y, null, GameImages.selectHighlight, GameImages.selectHighlight, 201);

    selection.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_YES"));
    addControl(selection);

    this.selectedIndex = 0;
    findControl(200).setSelected(true);

    // The text fills the band from the header's bottom down to mid-screen, above the buttons.
    this.infoText = new TextArea(false, 0, WorldCupMenu.getHeaderHeight(), Application.screenWidth, Application.screenHeight / 2 - WorldCupMenu.getHeaderHeight());

    this.infoText.setText(Application.texts.getString(OptionsScreen.currentLanguage, "ID_GET_FULL_VERSION_TEXT"));
  }

  public final void initLayout()
  {
    contentY = 0;
    contentHeight = height;
  }

  public final void drawContent()
  {
    this.infoText.paint();
  }

  public final boolean onBack()
  {
    ScreenManager.setScreen(new MainMenu());
    return true;
  }

  public final boolean onSelect()
  {
    if (this.selectedIndex == 0)
      onBack();
    else
    {
      ScreenManager.setScreen(new BuyFullScreen());
    }
    return true;
  }

  public final boolean onUp()
  {
    // With two choices, 1 - index toggles between 0 and 1, so up and down both move to the other
    // button.
    this.selectedIndex = (1 - this.selectedIndex);
    clearSelection();
    findControl(200 + this.selectedIndex).setSelected(true);
    return true;
  }

  public final boolean onDown()
  {
    this.selectedIndex = (1 - this.selectedIndex);
    clearSelection();
    findControl(200 + this.selectedIndex).setSelected(true);
    return true;
  }

  public final boolean onFire()
  {
    return onSelect();
  }

  public final boolean onButtonEvent(int state, boolean force)
  {
    if (force) clearSelection();
    if (super.onButtonEvent(state, force))
    {
      // After the superclass handles the event, selectedIndex is read back from whichever button
      // is now selected.
      if (findControl(200).isSelected())
        this.selectedIndex = 0;
      else if (findControl(201).isSelected()) {
        this.selectedIndex = 1;
      }
      return true;
    }
    if (!force)
    {
      clearPressed();
      // A press on either button confirms, acting on selectedIndex rather than on the pressed id.
      if ((state >= 200) && (state <= 201))
      {
        return onSelect();
      }
    }
    return false;
  }
}
