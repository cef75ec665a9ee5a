package recent;

/**
 * A game the user played, with when it was last played (widget/WidgetMain shows the latest).
 */
public class RecentGame {
    public final String packageName;
    private final long lastPlayedTime;

    public RecentGame(String packageName, long lastPlayedTime) {
        this.packageName = packageName;
        this.lastPlayedTime = lastPlayedTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getLastPlayedTime() {
        return lastPlayedTime;
    }
}
