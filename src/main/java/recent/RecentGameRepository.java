package recent;

import android.content.Context;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The played games of the common database's game infos, latest first; reload reads them again.
 */
public final class RecentGameRepository {
    private static final RecentGameRepository INSTANCE = new RecentGameRepository();

    private List<RecentGame> recentGames = null;

    private RecentGameRepository() {
    }

    public static RecentGameRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void reload(Context context) {
        List<RecentGame> games = new ArrayList<>();
        for (GameInfoItem info : DatabaseManager.getInstance().getAllGameInfos()) {
            if (info.getLastPlayTime() > 0) {
                games.add(new RecentGame(info.getPackageName(), info.getLastPlayTime()));
            }
        }
        Collections.sort(games, (a, b) -> Long.compare(b.getLastPlayedTime(), a.getLastPlayedTime()));
        recentGames = games;
    }

    /** The latest limit games (0: all), read first if never read; a copy the caller may change. */
    public synchronized ArrayList<RecentGame> getRecentGames(Context context, int limit) {
        if (recentGames == null) {
            reload(context);
        }
        int count = limit > 0 ? Math.min(limit, recentGames.size()) : recentGames.size();
        return new ArrayList<>(recentGames.subList(0, count));
    }
}
