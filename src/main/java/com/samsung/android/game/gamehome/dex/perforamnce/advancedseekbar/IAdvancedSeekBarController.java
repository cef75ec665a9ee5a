package com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar;

import android.widget.SeekBar;

/**
 * Presenter API for advanced seek bar {@link IAdvancedSeekBarView}.
 */
public interface IAdvancedSeekBarController extends SeekBar.OnSeekBarChangeListener {
    /**
     * Sets current position of seek bar.
     * @param progress position to set.
     */
    void setProgress(int progress);

    /**
     * Gets current position of seek bar.
     * @return position of seek bar.
     */
    int getProgress();

    /**
     * Sets view for controller.
     * @param advancedVersionSeekBarView view to attach.
     */
    void setView(IAdvancedSeekBarView advancedVersionSeekBarView);

    /**
     * Sets custom external listener for business logic of seek bar.
     * @param onSeekBarChangeListener external listener.
     */
    void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener);
}
