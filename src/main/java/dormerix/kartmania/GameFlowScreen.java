/*
 * Post-race state. onStart builds a CompetitionResultsScreen from the session state, and update,
 * render and touch are then passed on to it. A left soft key release decides what follows. When
 * the game mode is not 1 and the season round is not 2, the season moves to the next round. The
 * state then becomes WeatherScreen if any driver in that stage has a negative id, and
 * QualificationScreenController otherwise. In all other cases modes 1, 2 and 4 return to the menu
 * and the rest show ResultsScreen.
 */
package dormerix.kartmania;

import dormerix.engine.ConfigStore;

public final class GameFlowScreen implements RaceCallbacks {
	private CompetitionResultsScreen screen;

	public GameFlowScreen(int place) {
	}

	public final void onRender() {
		if (Application.getGameManager().isSuspended()) {
			return;
		}

		// Nothing is drawn until onStart has created the results screen.
		if (screen != null) {
			screen.render();
			return;
		}
	}

	public final void onKeyPressed(int i) { }

	public final void onStart() {
		screen = new CompetitionResultsScreen(Application.getGameManager().session.state);
		screen.initLayout();
	}

	public final void onKeyReleased(int i) {
		if (i == Application.softKeyLeft) {
			// The round check means rounds are only advanced up to round 2. After that, the mode
			// switch below handles the key.
			if (Application.getGameManager().session.state.gameMode != 1 && Application.getGameManager().session.state.season.round != 2) {
				Application.getGameManager().session.state.season.nextRound();
				System.out.println("Jestesmy w serii:" + Application.getGameManager().session.state.season.round);
				// The stage is read at the round index as it stands after nextRound.
				Race stage = (Race)Application.getGameManager().session.state.season.stages.elementAt(Application.getGameManager().session.state.season.round);
				boolean jump=false;
				// the player's own jumpers have negative ids
				for(int j=0;j<stage.drivers.size();j++){
					DriverResult dr=(DriverResult)stage.drivers.elementAt(j);
					System.out.println("Jumper: "+dr.driverId);
					if(dr.driverId<0){
						jump=true;
						break;
					}
				}
				if(jump){
					Application.getGameManager().setState(new WeatherScreen());
				}else{
					Application.getGameManager().setState(new QualificationScreenController());
				}
				return;
			}

			// This is reached in mode 1, or once the season round is 2.
			switch (Application.getGameManager().session.state.gameMode) {
				case 1:
				case 2:
				case 4:
					Application.getInstance().returnToMenu();
					return;
				default:
					Application.getGameManager().setState(new ResultsScreen(Application.getGameManager().session.state));
					break;
			}
		}
	}

	public final void onStop() { }

	public final void onUpdate(float delta) {
		if (screen != null) {
			screen.update(delta);
		}
	}

	public final boolean onTouch(ConfigStore event) {
		if (screen != null) {
			screen.onPointer(event);
			return true;
		}

		// Before onStart there is no screen, so touches are reported as not handled.
		return false;
	}
}
