/*
 * Serves a GamerProfileFragment in two ways: f logs a page-up click through the fragment's
 * BigDataLogger, and onActivityResult updates the fragment's view model, with callbackType
 * choosing how.
 */
package app.flow;

import androidx.activity.result.ActivityResultCallback;
import activityresult.LaunchResult;

import androidx.recyclerview.widget.f2_2;

import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment;
import com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import app.analytics.events.GH8ProfileEvents;

public final class GamerProfileCallback implements ActivityResultCallback, f2_2 {
    public final int callbackType;
    public final GamerProfileFragment fragment;

    public GamerProfileCallback(GamerProfileFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public void f() {
        BigDataLogger bigData = this.fragment.getBigData();
        bigData.logEventWithoutDetail(GH8ProfileEvents.pageUpClicked);
    }

    @Override
    public void onActivityResult(Object o) {
        int type = this.callbackType;
        // The cast runs before the switch, so a value that is not a LaunchResult fails even for
        // type 0, which never reads it.
        LaunchResult activityResult = (LaunchResult) o;
        switch (type) {
            case 0:
                {
                    // Type 0 moves the tutorial state to AFTER_SETTING whatever result code came
                    // back.
                    this.fragment.getViewModel().tutorialTypeState.setValue(GamerProfileViewModel.TutorialType.AFTER_SETTING);
                    return;
                }
            // Every callbackType other than 0 lands here, and any result code other than -1 is
            // ignored.
            default:
                // -1 is the OK result code
                if (activityResult.resultCode == -1) {
                    this.fragment.getViewModel().onResultOk();
                }
                return;
        }
    }
}
