package observer;

import android.view.View;

import com.samsung.android.game.common.gos.GOSBindListener;
import com.samsung.android.game.common.gos.GOSManagerWrapper;
import com.samsung.android.game.gamehome.common.GosManagerCallback;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/** Reads the game optimizing service's state for the game tuner each time it comes to the front. */
public class GosObserver {

    public static void observe(GameTuneActivity activity, GOSBindListener callback) {
        activity.progressBar.setVisibility(View.VISIBLE);
        GOSManagerWrapper.getGOSManager(activity, new GosManagerCallback(activity, callback, 1));
    }
}
