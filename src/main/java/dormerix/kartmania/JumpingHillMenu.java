/*
 * Hill selection screen over 19 hills. For the hill in hillIndex it shows the name, the flag
 * image, the size label and two best-result lines. The left and right scroll buttons (ids 100 and
 * 101) and keys change the hill cyclically, except in gameType 3, where the hill stays fixed and
 * the title reads as track info. loadHill reloads the images and the name only when the index has
 * changed, but rebuilds the three info strings on every call. Selecting works for an unlocked
 * hill, or any hill in gameType 5 or 6. It may spend one unit of the demo allowance, stores the
 * hill in selectedHill and opens LoadingScreen.
 */
package dormerix.kartmania;

import dormerix.engine.TextUtil;
import dormerix.graphics.GraphicsBuffer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Viewport;
import dormerix.ui.ImageButton;
import dormerix.ui.Control;
import dormerix.ui.MenuTitle;
import dormerix.ui.ScreenManager;
import javax.microedition.lcdui.Graphics;

public final class JumpingHillMenu extends GameScreen {
	/**
	 * This stays within 0..18 because nextHill and previousHill wrap around.
	 */
	private int hillIndex = 0;
	public static int selectedHill;
	public static int defaultLevel = 1;
	private Viewport flagImage;
	private Viewport hillImage;
	private Viewport lockIcon;
	private String hillName;
	private String hillIndexText;
	private String hillSizeText;
	private String bestHillText;
	private String bestHolderText;
	/**
	 * -1 matches no hill, so the first loadHill call always loads images.
	 */
	private int loadedIndex = -1;

	/**
	 * Flag images indexed by hillIndex, in the same order as hillSizeLabels and
	 * HighScores.trackNames. Several hills share one image.
	 */
	public static String[] trackImages = {
		"/finland.png",
		"/norway.png",
		"/czech.png",
		"/switzerland.png",
		"/germany.png",
		"/germany.png",
		"/austria.png",
		"/austria.png",
		"/austria.png",
		"/poland.png",
		"/japan.png",
		"/italy.png",
		"/germany.png",
		"/germany.png",
		"/germany.png",
		"/finland.png",
		"/norway.png",
		"/norway.png",
		"/slovenia.png"
	};

	/**
	 * Size label per hill, appended after the localized size caption in loadHill.
	 */
	public static String[] hillSizeLabels = {
		"K-120",
		"K-123",
		"K-125",
		"K-125",
		"K-120",
		"K-125",
		"K-120",
		"K-125",
		"K-185",
		"K-120",
		"K-120",
		"K-120",
		"K-130",
		"K-125",
		"K-185",
		"K-116",
		"K-123",
		"K-120",
		"K-185"
	};

	public JumpingHillMenu() {
		super();

		setButtons(GameImages.okButton, GameImages.okButtonSelected, GameImages.backButton, GameImages.backButtonSelected);
		setTitle(new MenuTitle(Application.texts.getString(OptionsScreen.currentLanguage, (ChampionshipMenu.gameType == 3) ? "TRACK_INFO" : "ID_TRACK_SELECTION")));

		loadHill();
		hillName = Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[hillIndex]);
		hillIndexText = Application.smallFont.mapText((1 + hillIndex) + "/" + HighScores.trackNames.length);
		lockIcon = ImageLoader.load("/blocked.png", false);

		{int imgY = 5 * GameImages.header.getHeight() / 4 - GameImages.scrollLeft.getHeight() / 2;
		 // The arrows bound a 300 pixel band centred on the screen: the left one starts at center
		 // - 150 and the right one ends at center + 150.
		 int leftX = Application.screenWidth / 2 - 150;
		 int rightX = Application.screenWidth / 2 + 150 - GameImages.scrollRight.getWidth();
		ImageButton leftButton; (leftButton = new ImageButton(leftX, imgY, GameImages.scrollLeft, GameImages.scrollLeftWhite, 100)).setListener(this);
			leftButton.setDirection(1.0f);
			addControl(leftButton);
		ImageButton rightButton; (rightButton = new ImageButton(rightX, imgY, GameImages.scrollRight, GameImages.scrollRightWhite, 101)).setListener(this);
			rightButton.setDirection(-1.0f);
			addControl(rightButton); }
	}

    @Override
	public final void update(float speed) {
		elapsedTime += speed;
	}

    @Override
	public final void drawContent() {
		// This is the same row the scroll arrows are centred on.
		int topY = 5 * GameImages.header.getHeight() / 4;
		GraphicsBuffer.drawImage(GameImages.selectIcon, Application.screenWidth / 2, topY, Graphics.HCENTER | Graphics.VCENTER);
		TextUtil.drawText(hillName, Application.screenWidth / 2, topY, Graphics.HCENTER | Graphics.VCENTER, 0);
		TextUtil.drawText(hillIndexText, Application.screenWidth / 2 + 150 - 2, topY + GameImages.selectIcon.getHeight() + 2, Graphics.RIGHT | Graphics.TOP, 0);

		GraphicsBuffer.drawImage(flagImage, Application.screenWidth / 2 - 150, topY + GameImages.selectIcon.getHeight(), Graphics.LEFT | Graphics.TOP);
		GraphicsBuffer.drawImage(hillImage, Application.screenWidth / 2, Application.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

		// The lock is drawn over the centre of the flag by the same rule onSelect uses to refuse a
		// hill.
		if (!HighScores.unlockedTracks[hillIndex] && !(ChampionshipMenu.gameType == 5 || ChampionshipMenu.gameType == 6)) {
			GraphicsBuffer.drawImage(lockIcon, Application.screenWidth / 2 - 150 + flagImage.getWidth() / 2, topY + GameImages.selectIcon.getHeight() + flagImage.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		// The info lines start at 13/20 of the screen height, each 1.5 font heights below the
		// last. For a 320 pixel screen and a 16 pixel font they sit at 208, 232 and 256.
		int topH = 13 * Application.screenHeight / 20;
		TextUtil.drawText(hillSizeText, Application.screenWidth / 2 - 150 + 2, topH, Graphics.LEFT | Graphics.TOP, 0);

		topH += 3 * Application.getFont(0).getHeight() / 2;
		TextUtil.drawText(bestHillText, Application.screenWidth / 2 - 150 + 2, topH, Graphics.LEFT | Graphics.TOP, 0);

		topH += 3 * Application.getFont(0).getHeight() / 2;
		TextUtil.drawText(bestHolderText, Application.screenWidth / 2 - 150 + 2, topH, Graphics.LEFT | Graphics.TOP, 0);
	}

    public final boolean onBack() {
		if (ChampionshipMenu.gameType == 3) {
			ScreenManager.setScreen(new ChampionshipMenu());
		} else ScreenManager.setScreen(new MainMenu());

		return true;
	}

    public final boolean onSelect() {
		if (HighScores.unlockedTracks[hillIndex] || ChampionshipMenu.gameType == 5 || ChampionshipMenu.gameType == 6) {
			// While the demo countdown runs, each accepted selection uses up one unit of
			// demoSecondsLeft. Reaching exactly 0 marks the demo as finished, which stops further
			// counting.
			if (Application.demoEnabled && Application.demoCountdownEnabled && !Application.demoFinished) {
				Application.demoSecondsLeft--;

				if (Application.demoSecondsLeft == 0) {
					Application.demoFinished = true;
				}
			}

			selectedHill = hillIndex;

			ScreenManager.setScreen(new LoadingScreen());
		}

		return true;
	}

	/**
	 * This only shows the arrow as pressed. The hill change itself comes later, through
	 * onButtonEvent with id 100 or 101.
	 */
	public final boolean onLeftKey() {
		Control button;

		if ((button = findControl(100)) != null) {
			button.setPressed(true);
			return true;
		} else return false;
	}
	/**
	 * This mirrors onLeftKey for the right arrow, id 101.
	 */
	public final boolean onRightKey() {
		Control button;

		if ((button = findControl(101)) != null) {
			button.setPressed(true);
			return true;
		} else return false;
	}

	public final boolean onButtonEvent(int id, boolean held) {
		// The base class handles the event first; if it consumes it, the scroll logic is skipped.
		if (super.onButtonEvent(id, held)) return true;

		// This acts only on the release. Ids 100 and 101 come from the two scroll buttons made
		// in the constructor.
		if (!held) {
			// This clears the pressed look that onLeftKey and onRightKey set.
			clearPressed();

			if (id == 100) {
				return previousHill();
			} else if (id == 101) {
				return nextHill();
			}
		}

		return false;
	}

	public final boolean nextHill() {
		// In gameType 3 the hill does not change, but true is still returned so the input counts
		// as handled.
		if (ChampionshipMenu.gameType != 3) {
			hillIndex++;

			// Moving past hill 18 wraps to 0.
			if (hillIndex >= 19) {
				hillIndex = 0;
			}

			loadHill();
		}

		return true;
	}

	public final boolean previousHill() {
		if (ChampionshipMenu.gameType != 3) {
			hillIndex--;

			if (hillIndex < 0) {
				// Moving before hill 0 wraps to 18.
				hillIndex = 18;
			}

			loadHill();
		}

		return true;
	}

	public final boolean onFire() {
		return onSelect();
	}

	private void loadHill() {
		try {
			// loadedIndex is updated before the images load, so if loading throws, the same index
			// is not tried again until a different hill has been loaded.
			if (loadedIndex != hillIndex) {
				loadedIndex = hillIndex;
				hillImage = ImageLoader.load("/hill_picture.png", true);
				flagImage = ImageLoader.load(trackImages[hillIndex], false);
				hillName = Application.texts.getString(OptionsScreen.currentLanguage, HighScores.trackNames[hillIndex]);
				hillIndexText = Application.smallFont.mapText((1 + hillIndex) + "/" + HighScores.trackNames.length);
			}
		} catch (Exception e) { }

		// The info strings are rebuilt from their captions on every call, so the appended values
		// never pile up.
		hillSizeText = Application.texts.getString(OptionsScreen.currentLanguage, "JUMPING_HILL_SIZE");
		bestHillText = Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HILL");
		bestHolderText = Application.texts.getString(OptionsScreen.currentLanguage, "BEST_RESULTS_HOLDER");
		hillSizeText += Application.smallFont.mapText(hillSizeLabels[hillIndex]);
		bestHillText += Application.smallFont.mapText("-");
		bestHolderText += Application.smallFont.mapText(HighScores.getEmptyString());
	}
}
