/*
 * Race callback that reacts only to the race start: onStart moves the session's championship to
 * its next round and shows a fresh championship results screen. The other callbacks do nothing and
 * onTouch never consumes input.
 */
package dormerix.kartmania;

public final class ChampionshipController implements RaceCallbacks {

    private ChampionshipResultsScreen championshipScreen;

    public final boolean onTouch(dormerix.engine.ConfigStore event) {
        return false;
    }

    public final void onStart() {
        RaceProgress progress = Application.getGameManager().session;
        progress.state.championship.nextRound();
        championshipScreen = new ChampionshipResultsScreen();
        championshipScreen.resetAnimation();
        dormerix.ui.ScreenManager.setScreen(championshipScreen);
    }

    public final void onStop() {
    }

    public final void onUpdate(float distance) {
    }

    public final void onKeyPressed(int carPosition) {
    }

    public final void onKeyReleased(int screenX) {
    }

    public final void onRender() {
    }
}
