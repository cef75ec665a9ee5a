/*
 * Handles the tuner's Cancel button: the cancel event is logged and the activity finishes with no
 * call to applyPerformance, so nothing is sent to the service.
 */
package tuning;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/** The game tuner's Cancel: closes it without applying. */
public class CancelButtonListener implements View.OnClickListener {
    private final GameTuneActivity activity;

    public CancelButtonListener(GameTuneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BigData.sendFBLog(FirebaseKey.GamePerformance.Cancel);
        activity.finish();
    }
}
