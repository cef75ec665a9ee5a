/*
 * Clears the activity's dialog state on either button. OK then starts an ApplyPerformanceTask, and
 * Cancel runs an ApplyAction with 0.
 */
package tuning;

import android.content.DialogInterface;

import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/** The game tuner's warning dialog: kind 1 (OK) applies, kind 0 (Cancel) drops the apply. */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    private final GameTuneActivity activity;
    private final int kind;

    public DialogButtonListener(GameTuneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialogShowing = false;
        activity.dialog = null;
        if (kind == 1) {
            // pendingApply becomes finishWhenDone, so the tuner closes after a successful apply
            // only when that flag is set.
            new ApplyPerformanceTask(activity, activity.pendingApply).execute();
        } else {
            new ApplyAction(activity, 0).run();
        }
    }
}
