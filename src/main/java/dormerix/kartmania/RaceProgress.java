/*
 * Holds the session's GameData and steps through the drivers of the current race, which is the
 * season stage at index season.round. nextJumper hands the driver at the race's index to AiPlayer.
 * recordResult then adds AiPlayer's last points and distance to that driver and ranks them, and
 * advance moves the index on until isFinished reports every driver done. loadRace replaces the
 * state with new GameData for a game mode.
 */
package dormerix.kartmania;

public final class RaceProgress {

    public GameData state;

    public final void advance() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        currentRace.index++;
    }

    public final boolean isFinished() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        if (currentRace.index >= currentRace.drivers.size()) {
            return true;
        }
        return false;
    }

    public final int loadRace(int gameMode) {
        state = GameData.create(gameMode);
        return 0;
    }

    /**
     * Adds the current driver's points to their score, then inserts them into the ranking kept in
     * descending score order and returns the zero-based rank.
     */
    public final int recordResult() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        DriverResult currentDriver = (DriverResult) currentRace.drivers.elementAt(currentRace.index);
        currentDriver.points += AiPlayer.lastPoints;
        currentDriver.distance = AiPlayer.lastDistance;
        // keep the ranking sorted by descending score
        int insertPos = 0;
        while (insertPos < currentRace.ranking.size()) {
            DriverResult existing = (DriverResult) currentRace.ranking.elementAt(insertPos);
            // Ties go ahead of existing entries with equal points: for a ranking of 30, 20, 20 and
            // a driver on 20, insertPos stops at 1.
            if (existing.points <= currentDriver.points) {
                currentRace.ranking.insertElementAt(currentDriver, insertPos);
                break;
            }
            insertPos++;
        }
        // If no entry with equal or fewer points was found, insertPos equals the size and the
        // driver is appended at the end. After an insert the size has grown, so this branch cannot
        // add the driver twice.
        if (insertPos == currentRace.ranking.size()) {
            currentRace.ranking.addElement(currentDriver);
        }
        return insertPos;
    }

    public final int nextJumper() {
        Race currentRace = (Race) state.season.stages.elementAt(state.season.round);
        if (currentRace.index < currentRace.drivers.size()) {
            DriverResult currentDriver = (DriverResult) currentRace.drivers.elementAt(currentRace.index);
            AiPlayer.setResult(currentDriver);
            return 0;
        }
        return -1;
    }
}
