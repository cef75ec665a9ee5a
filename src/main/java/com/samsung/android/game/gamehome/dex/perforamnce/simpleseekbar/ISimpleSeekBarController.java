package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import android.widget.SeekBar;

/**
 * Extends the seek bar listener so the controller can register itself on the bar it drives.
 */
public interface ISimpleSeekBarController extends SeekBar.OnSeekBarChangeListener {
    /**
     * Actively inform progress value to seek bar
     * @param progress real progress value
     */
    void setProgress(int progress);

    /**
     *
     * @return current progress value
     */
    int getProgress();

    void setMaxProgress(int maxProgressValue);

    int getMaxProgress();

    void setMinProgress(int minProgressValue);

    int getMinProgress();

    void setStep(int step);

    /**
     * Passing null detaches the current bar.
     */
    void setView(ISimpleSeekBarView seekBarView);

    void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener);
}
