package app.games.list;

public final class WorkResultFactory {
    /** Creates a result with the given error type and no data. */
    public static WorkResult create(int errorType) {
        return new WorkResult(errorType, 0);
    }
}
