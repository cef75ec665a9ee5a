package z8;

import android.content.Context;

import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;
import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogActivity;

/**
 * Run on a new thread at each resume of the play log: when the games have been played since the
 * last check, the play history is brought up to date and the my-games refresh event goes out, on
 * which the play log (and the My Games list) read it again.
 */
public class PlayLogLoader implements Runnable {
    private final Context appContext;

    public PlayLogLoader(PlayLogActivity activity) {
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public void run() {
        MyGamesManager manager = MyGamesManager.getInstance();
        if (manager.hasUpdate(appContext)) {
            manager.calculatePerHour(appContext);
            LocalEventHelper.sendEvent(appContext, LocalEventHelper.FilterKey.MY_GAMES_REFRESH,
                    LocalEventHelper.EventKey.KEY_MY_GAMES_REFRESH);
        }
    }
}
