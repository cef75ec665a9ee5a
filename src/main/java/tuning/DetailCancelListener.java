/*
 * Handles Cancel on one game's tuning screen: the event is logged and the activity finishes, so
 * edits held in appPerformanceInfo never reach setCustomPerformancePackageInfo, which
 * DetailClickListener.save calls.
 */
package tuning;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

/** A game's tuning, Cancel: closes it without saving. */
public class DetailCancelListener implements View.OnClickListener {
    private final GameTuneAppDetailActivity activity;

    public DetailCancelListener(GameTuneAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BigData.sendFBLog(FirebaseKey.GamePerformanceDetail.Cancel);
        activity.finish();
    }
}
