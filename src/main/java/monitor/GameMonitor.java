package monitor;

import com.samsung.android.game.libwrapper.GameManagerWrapper;

import java.util.List;

/**
 * The device's game list and foreground game, as the platform game manager reports them. One
 * instance serves the process; its service is the game manager wrapper, chosen once.
 */
public final class GameMonitor {
    private static GameMonitor instance;

    public final GameManagerWrapper service = GameManagerWrapper.create();

    private GameMonitor() {
    }

    public static synchronized GameMonitor getInstance() {
        if (instance == null) {
            instance = new GameMonitor();
        }
        return instance;
    }

    public List<String> getInstalledGameList() {
        return service.getGameList();
    }
}
