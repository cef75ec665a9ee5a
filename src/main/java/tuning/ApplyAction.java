package tuning;

import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/**
 * The two ends of an apply that waits for the user. Kind 0: the apply is dropped (the switch is
 * enabled again and the seek bar goes back to the applied level). Kind 1: the warning that the game
 * tuner's own settings may be lost is shown; its buttons go on (DialogButtonListener).
 */
public class ApplyAction implements Runnable {
    private final GameTuneActivity activity;
    private final int kind;

    public ApplyAction(GameTuneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.switchOnOff.setEnabled(true);
            activity.launcherModeSeekBar.setProgress(activity.lastCpuLevel);
            return;
        }
        if (activity.resumed && !activity.dialogShowing) {
            activity.dialog = activity.dialogBuilder.create();
            activity.dialog.setCancelable(false);
            activity.dialog.show();
            activity.dialogShowing = true;
        }
    }
}
