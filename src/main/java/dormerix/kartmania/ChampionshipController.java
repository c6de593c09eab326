package dormerix.kartmania;

public final class ChampionshipController implements RaceCallbacks {

    private ChampionshipResultsScreen championshipScreen;

    public final boolean onInput(dormerix.engine.ConfigStore event) {
        return false;
    }

    /**
     * The round is advanced before the results screen is built, so the table shows the standings
     * after this race.
     */
    public final void onFinish() {
        RaceProgress progress = Application.getGameManager().raceProgress;
        progress.state.championship.nextRound();
        championshipScreen = new ChampionshipResultsScreen();
        championshipScreen.resetAnimation();
        dormerix.ui.ScreenManager.show(championshipScreen);
    }

    public final void onStart() {
    }

    public final void update(float distance) {
    }

    public final void onPositionChanged(int carPosition) {
    }

    public final void onScroll(int screenX) {
    }

    public final void draw() {
    }
}
