/*
 * Handles a tap on the game tuner's Apply button. The seek bar's mode label is logged, and the
 * activity's performanceMode is settled from the switch and the seek bar. Then applyPerformance is
 * called with true.
 */
package tuning;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/** The game tuner's Apply: applies the switch's or the seek bar's mode and closes the tuner. */
public class ApplyButtonListener implements View.OnClickListener {
    private final GameTuneActivity activity;

    public ApplyButtonListener(GameTuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BigData.sendFBLog(FirebaseKey.GamePerformance.Apply,
                GameTuneActivity.getPerformanceModeLabel(activity, activity.cpuLevel));
        // Switch off: cpuLevel picks the mode. Switch on: a CUSTOM_TUNER mode is kept and any
        // other mode becomes CUSTOM_LAUNCHER.
        if (!activity.switchOnOff.isChecked()) {
            activity.performanceMode = GameTuneActivity.indexToPerformanceMode(activity.cpuLevel);
        } else if (activity.performanceMode != PerformanceMode.CUSTOM_TUNER) {
            activity.performanceMode = PerformanceMode.CUSTOM_LAUNCHER;
        }
        activity.applyPerformance(true);
    }
}
