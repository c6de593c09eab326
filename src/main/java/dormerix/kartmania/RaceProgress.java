package dormerix.kartmania;

public final class RaceProgress {

    public GameData state;

    public final void advance() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        Race race = currentRace;
        race.index++;
    }

    /**
     * True once every driver of the current round's race has had a turn.
     */
    public final boolean isFinished() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        if (currentRace.index >= currentRace.drivers.size()) {
            return true;
        }
        return false;
    }

    public final int loadRace(int stageId) {
        state = GameData.create(stageId);
        return 0;
    }

    /**
     * Adds the current driver's bonus to their score, then inserts them into reserves kept in
     * descending score order and returns the zero-based rank.
     */
    public final int recordResult() {
        GameData gameData = state;
        int currentRound = gameData.season.round;
        Race currentRace = (Race) gameData.season.stages.elementAt(currentRound);
        Race race = currentRace;
        float progress = AiPlayer.lastDistance;
        float offset = AiPlayer.lastPoints;
        float f = progress;
        Race currentRace2 = race;
        DriverResult currentDriver = (DriverResult) race.drivers.elementAt(currentRace2.index);
        DriverResult driverResult = currentDriver;
        currentDriver.offset += offset;
        driverResult.progress = f;
        // keep the ranking sorted by descending score
        int insertPos = 0;
        while (insertPos < currentRace2.reserves.size()) {
            DriverResult existing = (DriverResult) currentRace2.reserves.elementAt(insertPos);
            // Using <= puts a driver ahead of equal scores, so on a tie the later driver ranks
            // first.
            if (existing.offset <= driverResult.offset) {
                currentRace2.reserves.insertElementAt(driverResult, insertPos);
                break;
            }
            insertPos++;
        }
        // Reaching the end without inserting appends the driver as last; an empty list gives rank
        // 0.
        if (insertPos == currentRace2.reserves.size()) {
            currentRace2.reserves.addElement(driverResult);
        }
        return insertPos;
    }

    /**
     * Returns -1 once all drivers have had a turn, otherwise passes the current driver to the AI
     * and returns 0.
     */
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
