package contextlisteners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.game.gamehome.app.performance.PerformanceActivity;

/**
 * The activities' injection step, run once their context is available; kind selects the activity. Only the kind
 * the tree creates stands: 15, PerformanceActivity, which has no injected member, so injecting only marks it done.
 */
public final class ContextListener implements OnContextAvailableListener {
    private final Object activity;
    private final int kind;

    public ContextListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (kind == 15) {
            PerformanceActivity performanceActivity = (PerformanceActivity) activity;
            if (!performanceActivity.injected) {
                performanceActivity.injected = true;
            }
        }
    }
}
