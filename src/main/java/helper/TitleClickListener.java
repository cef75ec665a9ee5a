package helper;

import android.view.View;

import com.samsung.android.game.gamehome.tune.GameTuneActivity;

/** A tap on the game tuner's switch row (kind 25) toggles its switch while that is enabled. */
public class TitleClickListener implements View.OnClickListener {
    private final int kind;
    private final GameTuneActivity activity;

    public TitleClickListener(int kind, GameTuneActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.switchOnOff.isEnabled()) {
            activity.switchOnOff.toggle();
        }
    }
}
