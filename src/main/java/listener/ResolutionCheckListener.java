/*
 * Each switch change goes straight to the game's performance info, with the activity as the
 * context. kind is stored but not read.
 */
package listener;

import android.widget.CompoundButton;

import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

/** A game's tuning, the low-resolution switch (kind 1): sets the game's resolution to match. */
public class ResolutionCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GameTuneAppDetailActivity activity;
    private final int kind;

    public ResolutionCheckListener(GameTuneAppDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change made before appPerformanceInfo is set is not applied anywhere.
        if (activity.appPerformanceInfo != null) {
            activity.appPerformanceInfo.setResolution(activity, isChecked);
        }
    }
}
