package callback;

import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

/**
 * A game's tuning as the game optimizing service keeps it (kind 9): shown on the screen once read.
 * Without the service, or without a tuning for the game, the screen closes.
 */
public class PerformanceCallback implements GOSBindListener {
    private final int kind;
    private final GameTuneAppDetailActivity activity;

    public PerformanceCallback(int kind, GameTuneAppDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBindSuccess(GOSManagerInterface gos) {
        AppPerformanceInfo info = gos.getCustomAppPerformanceInfo(activity, activity.packageName);
        if (info == null) {
            activity.finish();
            return;
        }
        activity.appPerformanceInfo = info;
        activity.refreshViews();
        activity.refreshResolution();
    }

    @Override
    public void onBindFail() {
        activity.finish();
    }
}
