package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.game.gamehome.app.recent.RecentGamesActivity;

/**
 * The activities' injection step, run once their context is available; kind selects the activity. Only the kind
 * the tree creates stands: 20, RecentGamesActivity, which has no injected member, so injecting only marks it done.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    private final Object activity;
    private final int kind;

    public ContextAvailableListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 20) {
            RecentGamesActivity recentGamesActivity = (RecentGamesActivity) activity;
            if (!recentGamesActivity.injected) {
                recentGamesActivity.injected = true;
            }
        }
    }
}
