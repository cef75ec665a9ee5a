package tuning;

import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/**
 * The game tuner's switch: on tunes each game on its own (the list of games shows and the overall
 * seek bar is disabled), off goes back to the seek bar's mode. Either way the mode is applied.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GameTuneActivity activity;

    public SwitchCheckListener(GameTuneActivity activity) {
        this.activity = activity;
    }

    /** Shows the list of games for a custom mode, the seek bar otherwise. */
    static void showMode(GameTuneActivity activity, boolean custom) {
        GameTuneActivity.setViewTreeEnabled(activity.cpuLevelLayout, !custom);
        activity.appList.setVisibility(custom ? View.VISIBLE : View.GONE);
        activity.bottomDivider.setVisibility(custom ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BigData.sendFBLog(FirebaseKey.GamePerformance.EachGame, isChecked ? 1 : 0);
        activity.performanceMode = isChecked ? PerformanceMode.CUSTOM_LAUNCHER
                : GameTuneActivity.indexToPerformanceMode(activity.cpuLevel);
        showMode(activity, isChecked);
        activity.applyPerformance(false);
        if (isChecked && activity.homeItems != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
            GameTuneActivity.loadAppPerformance(activity);
        }
    }
}
