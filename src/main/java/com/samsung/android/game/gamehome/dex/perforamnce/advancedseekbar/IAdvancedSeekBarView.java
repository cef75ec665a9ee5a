package com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * View API for advanced seek bar.
 */
public interface IAdvancedSeekBarView {

    /**
     * Gets description component.
     * @return description.
     */
    TextView getDescription();

    /**
     * Get pointer on description component.
     * @return pointer.
     */
    ImageView getDescriptionPointer();

    /**
     * Gets title component.
     * @param titleResId id of title component.
     * @return title component.
     */

    TextView getTitle(int titleResId);

    /**
     * Gets seek bar component.
     * @return seek bar component.
     */
    SeekBar getSeekBar();
}
