/*
 * Reads the game optimizing service once it is bound and fills the tuner with the answer, with
 * kind picking which read this instance does. Kind 1 sets the seek bar, description and switch
 * from the service's mode, then calls loadHomeItems and, for a custom mode with games present,
 * loadAppPerformance. Kind 0 fills each PerformanceHolder in packageInfoMap and replaces the
 * adapter's rows with homeItems.
 */
package tuning;

import android.view.View;

import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

import java.util.List;
import java.util.Map;

/**
 * What the game tuner reads from the game optimizing service. Kind 0: each listed game's own
 * tuning, then the game list is shown. Kind 1: the overall mode, shown on the seek bar and the
 * switch (on for a custom mode, which tunes each game on its own), then the games are loaded.
 */
public class GosCallback implements GOSBindListener {
    private final GameTuneActivity activity;
    private final int kind;

    public GosCallback(GameTuneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onBindSuccess(GOSManagerInterface gos) {
        if (kind == 0) {
            for (Object entry : activity.packageInfoMap.entrySet()) {
                Map.Entry packageEntry = (Map.Entry) entry;
                ((PerformanceHolder) packageEntry.getValue()).info =
                        gos.getCustomAppPerformanceInfo(activity, (String) packageEntry.getKey());
            }
            List items = activity.homeItems;
            int count = activity.adapter.getDataCount();
            // Existing rows are removed before the insert, so running this again doesn't duplicate
            // the list; a null or empty homeItems leaves it empty.
            if (count > 0) {
                activity.adapter.removeData(0, count);
            }
            if (items != null && !items.isEmpty()) {
                activity.adapter.insertData(0, items);
            }
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.performanceMode = gos.getPerformanceMode(activity);
        boolean custom = activity.performanceMode == PerformanceMode.CUSTOM_LAUNCHER
                || activity.performanceMode == PerformanceMode.CUSTOM_TUNER;
        // After a restore, cpuLevel keeps the user's unapplied level rather than the service's.
        if (!activity.restored) {
            activity.cpuLevel = GameTuneActivity.performanceModeToIndex(activity.performanceMode);
        }
        // Set before setProgress, so SeekBarListener, if the bar's change fires it, compares the
        // level against the service's mode.
        activity.lastCpuLevel = GameTuneActivity.performanceModeToIndex(activity.performanceMode);
        activity.launcherModeSeekBar.setProgress(activity.cpuLevel);
        activity.performanceDescription.setText(GameTuneActivity.getPerformanceModeDescription(activity, activity.cpuLevel));
        // Detached so that showing the service's mode doesn't run SwitchCheckListener, which would
        // log and apply a mode; showMode below does its view work instead.
        activity.switchOnOff.setOnCheckedChangeListener(null);
        activity.switchOnOff.setChecked(custom);
        activity.switchOnOff.setOnCheckedChangeListener(new SwitchCheckListener(activity));
        SwitchCheckListener.showMode(activity, custom);
        GameTuneActivity.loadHomeItems(activity);
        if (custom && activity.homeItems != null) {
            GameTuneActivity.loadAppPerformance(activity);
        }
    }

    @Override
    public void onBindFail() {
        activity.progressBar.setVisibility(View.GONE);
        activity.switchOnOff.setEnabled(false);
        GameTuneActivity.setViewTreeEnabled(activity.cpuLevelLayout, false);
    }
}
