package tuning;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

import java.util.HashMap;

/**
 * A game's tuning. Kind 0, Apply: nothing changed closes it; a changed resolution first asks (the
 * running apps close), then the tuning is saved on the game optimizing service and the screen closes.
 * Kind 1: a tap on the resolution row toggles its switch.
 */
public class DetailClickListener implements View.OnClickListener {
    private final GameTuneAppDetailActivity activity;
    private final int kind;

    public DetailClickListener(GameTuneAppDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Saves the game's tuning and closes the screen. */
    public static void save(final GameTuneAppDetailActivity activity) {
        CommonDataInterface.setCustomPerformancePackageInfo(activity, activity.appPerformanceInfo, new CommonDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
            }
        });
        activity.finish();
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.lowResolutionSwitch.toggle();
            return;
        }
        if (activity.appPerformanceInfo == null) {
            activity.finish();
            return;
        }
        HashMap<String, String> log = new HashMap<>();
        log.put("packageName", activity.packageName);
        BigData.sendFBLog(FirebaseKey.GamePerformanceDetail.Apply, log);
        if (activity.appPerformanceInfo.isResolutionChanged()) {
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.show();
            activity.dialogShowing = true;
        } else if (activity.appPerformanceInfo.isPerformanceChanged() || activity.appPerformanceInfo.isFrameChanged()) {
            save(activity);
        } else {
            activity.finish();
        }
    }
}
