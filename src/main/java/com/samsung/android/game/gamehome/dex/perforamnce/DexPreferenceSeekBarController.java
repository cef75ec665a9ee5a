/*
 * Extends the default level seek bar controller with enable and disable switching. Disabling greys
 * out the seek bar, the description and the level titles using fixed colors. Enabling restores the
 * color of the level that is currently selected. The colors are resolved once from the context at
 * construction. Both switches record the enabled flag but leave the widgets untouched until a view
 * has been attached through setView.
 */
package com.samsung.android.game.gamehome.dex.perforamnce;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar.DefaultAdvanceSeekBarController;
import com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar.IAdvancedSeekBarView;

/**
 * Customization of default {@link DefaultAdvanceSeekBarController} with different colors in disable mode.
 */
public class DexPreferenceSeekBarController extends DefaultAdvanceSeekBarController {

    private static final String TAG = DexPreferenceSeekBarController.class.getSimpleName();

    private final int disableBackgroundColor;

    private final int disableTextColor;

    private final int enableTextColor;

    private boolean isEnabled;

    /**
     * The context is used only to resolve the three colors here and is not kept.
     */
    public DexPreferenceSeekBarController(Context context) {
        disableBackgroundColor = context.getColor(R.color.dex_performance_disable);
        disableTextColor = context.getColor(R.color.dex_performance_description_text_color_dim);
        enableTextColor = context.getColor(R.color.black);
    }

    public void disableSeekBar() {
        this.isEnabled = false;
        IAdvancedSeekBarView view = getView();
        if (view != null) {
            SeekBar seekBar = view.getSeekBar();
            TextView description = view.getDescription();
            seekBar.setEnabled(isEnabled);
            // Going through the base class makes the progress track, thumb, description background
            // and pointer take the disabled color together; the description text color is set
            // separately on the next line.
            setBackgroundColor(disableBackgroundColor);
            description.setTextColor(disableTextColor);
            setTitleBehaviour(view, isEnabled);
        }
    }

    /**
     * Enables or disables each level title; a title the view cannot find is logged and skipped
     * rather than stopping the loop.
     */
    private void setTitleBehaviour(IAdvancedSeekBarView view, boolean b) {
        for (int i = 0; i < PerformanceType.values().length; i++) {
            PerformanceType type = PerformanceType.values()[i];
            TextView title = view.getTitle(type.getTitleId());
            if (title != null) {
                title.setEnabled(b);
            } else {
                Log.e(TAG, "populateView: incorrect titleId");
            }
        }
    }

    public void enableSeekBar() {
        this.isEnabled = true;
        IAdvancedSeekBarView view = getView();
        if (view != null) {
            SeekBar seekBar = view.getSeekBar();
            // getProgress must be 0, 1 or 2 here because it indexes the three levels; for example,
            // progress 2 picks the high-performance color.
            PerformanceType type = PerformanceType.values()[getProgress()];
            int color = seekBar.getContext().getColor(type.getColorRes());
            seekBar.setEnabled(isEnabled);
            setBackgroundColor(color);
            view.getDescription().setTextColor(enableTextColor);
            setTitleBehaviour(view, isEnabled);
        }
    }
}
