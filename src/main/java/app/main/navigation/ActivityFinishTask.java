/*
 * Runnable that finishes a MainActivity when it runs, so the finish can be handed to a Handler or
 * executor and happen later rather than at construction.
 */
package app.main.navigation;

import android.app.Activity;

import com.samsung.android.game.gamehome.app.MainActivity;

public final class ActivityFinishTask implements Runnable {
    /**
     * Picks the switch branch in run; any value other than 0 takes the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActivityFinishTask(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Activity activity = this.activity;
        // Every kind currently finishes the activity.
        switch (i) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
