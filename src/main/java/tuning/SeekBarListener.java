/*
 * One class serves both tuning screens, and the constructor used decides the path, as exactly one
 * of the two activity fields is non-null. On the game tuner every change, by the user or by code,
 * updates cpuLevel and changed. On a game's screen only user moves edit appPerformanceInfo, and
 * nothing happens while it is null.
 */
package tuning;

import android.widget.SeekBar;

import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.gamehome.tune.GameTuneActivity;
import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

import java.text.NumberFormat;

/**
 * The tuners' seek bars. Kind 2: the game tuner's overall level (its description follows it).
 * Kind 0: one game's level; kind 1: one game's maximum FPS, in steps above the minimum.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final GameTuneActivity tuneActivity;
    private final GameTuneAppDetailActivity detailActivity;
    private final int kind;

    public SeekBarListener(GameTuneActivity activity, int kind) {
        this.tuneActivity = activity;
        this.detailActivity = null;
        this.kind = kind;
    }

    public SeekBarListener(GameTuneAppDetailActivity activity, int kind) {
        this.tuneActivity = null;
        this.detailActivity = activity;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (tuneActivity != null) {
            tuneActivity.cpuLevel = progress;
            // True while the bar sits away from the last applied level: with lastCpuLevel 1,
            // progress 2 gives true and moving back to 1 gives false.
            tuneActivity.changed = progress != tuneActivity.lastCpuLevel;
            tuneActivity.performanceDescription.setText(GameTuneActivity.getPerformanceModeDescription(tuneActivity, progress));
            seekBar.setContentDescription(GameTuneActivity.getPerformanceModeLabel(tuneActivity, progress));
            return;
        }
        if (!fromUser || detailActivity.appPerformanceInfo == null) {
            return;
        }
        if (kind == 0) {
            detailActivity.appPerformanceInfo.setPerformanceLevel(GameTuneActivity.indexToPerformanceMode(progress));
            seekBar.setContentDescription(GameTuneActivity.getPerformanceModeLabel(detailActivity, progress));
        } else {
            // Minimum plus progress steps: if getMinFrame were 30 and getStepFrame 10, progress 3
            // would give 60.
            float frame = AppPerformanceInfo.getMinFrame() + progress * AppPerformanceInfo.getStepFrame();
            detailActivity.appPerformanceInfo.setFrame(frame);
            // Truncated to an int and formatted for the default locale; the same text serves as
            // the bar's spoken description.
            String fpsText = NumberFormat.getInstance().format((int) frame);
            detailActivity.fpsValueText.setText(fpsText);
            seekBar.setContentDescription(fpsText);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
