/*
 * Drives a three-level seek bar in which each position maps to a PerformanceType that supplies the
 * title text, description text, pointer gravity and color shown for it. The controller keeps the
 * selected index in mPointer and pushes it to the attached view through updateView whenever it
 * changes. A change can come from dragging (onProgressChanged), a title click (onClick) or a
 * direct setProgress call. Seek bar events go to an optional external listener after the
 * controller has updated itself. PerformanceType also converts between its indices and
 * PerformanceMode values.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.advancedseekbar;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.R;

public class DefaultAdvanceSeekBarController
        implements IAdvancedSeekBarController, View.OnClickListener {
    private static final String TAG = DefaultAdvanceSeekBarController.class.getSimpleName();

    private static final float TEXT_BACKGROUND_COEFIECIENT = 0.15f;

    /**
     * Puts 0x26 in the alpha byte (38 of 255, roughly 15%). It is added to an int color rather
     * than ORed, so only the top byte changes; an opaque color such as 0xFF336699 wraps to
     * 0x25336699.
     */
    private static final int TEXT_BACKGROUND_ALPHA_MASK = 0x26 << 24;

    private IAdvancedSeekBarView advancedSeekBarView;

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * Selected level index, starting at 0 (POWER_SAVE). It must stay within 0..2 because
     * updateView uses it to index PerformanceType.values(), and any other value throws
     * ArrayIndexOutOfBoundsException once a view is attached.
     */
    private int mPointer;

    @Override
    public void setProgress(int position) {
        Log.d(TAG, "setProgress: " + position);
        // The equality check stops the feedback loop. updateView calls SeekBar.setProgress, which
        // reports back through onProgressChanged into this method with the same value, and that
        // second call does nothing.
        if (position != mPointer) {
            mPointer = position;
            updateView();
        }
    }

    @Override
    public int getProgress() {
        return mPointer;
    }

    @Override
    public void setView(@Nullable IAdvancedSeekBarView view) {
        // Listeners are detached from the previous view first so the old view stops driving this
        // controller; passing null only detaches.
        clearView();
        advancedSeekBarView = view;

        if (advancedSeekBarView == null) {
            return;
        }

        // The seek bar listener is attached after populateView, so the SeekBar.setProgress call
        // made while populating does not come back through onProgressChanged.
        populateView(advancedSeekBarView);
        advancedSeekBarView.getSeekBar().setOnSeekBarChangeListener(this);
    }

    private void clearView() {
        if (advancedSeekBarView == null) {
            return;
        }

        advancedSeekBarView.getSeekBar().setOnSeekBarChangeListener(null);

        for (int i = 0; i < PerformanceType.values().length; i++) {
            PerformanceType type = PerformanceType.values()[i];
            TextView title = advancedSeekBarView.getTitle(type.getTitleId());
            if (title != null) {
                title.setOnClickListener(null);
            } else {
                Log.e(TAG, "populateView: incorrect titleId");
            }
        }
    }

    private void populateView(IAdvancedSeekBarView view) {
        populateTitle(view);

        updateView();
    }

    private void populateTitle(IAdvancedSeekBarView view) {
        for (int i = 0; i < PerformanceType.values().length; i++) {
            PerformanceType type = PerformanceType.values()[i];
            TextView title = view.getTitle(type.getTitleId());
            if (title != null) {
                title.setText(type.getTitleRes());
                title.setOnClickListener(this);
            } else {
                Log.e(TAG, "populateView: incorrect titleId");
            }
        }
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    private void updateView() {
        if (advancedSeekBarView == null) {
            return;
        }
        // Example: mPointer 1 selects NORMAL_PERFORMANCE, giving the balanced title as the content
        // description, its description text, a centered pointer and its color.
        PerformanceType type = PerformanceType.values()[mPointer];
        SeekBar seekBar = advancedSeekBarView.getSeekBar();
        Resources res = seekBar.getResources();
        int color = seekBar.getContext().getColor(type.getColorRes());
        seekBar.setProgress(mPointer);
        seekBar.setContentDescription(res.getString(type.getTitleRes()));

        updateDescription(type);

        setBackgroundColor(color);
    }

    private void updateDescription(PerformanceType type) {
        advancedSeekBarView.getDescription().setText(type.getDescriptionRes());

        View descriptionPointer = advancedSeekBarView.getDescriptionPointer();
        ViewGroup.LayoutParams layoutParams = descriptionPointer.getLayoutParams();
        // The pointer gravity only moves when the pointer sits in a FrameLayout; otherwise the
        // text changes but the pointer stays where it is. setLayoutParams is called again so the
        // new gravity takes effect in layout.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            frameLayoutParams.gravity = type.getGravity();
            descriptionPointer.setLayoutParams(frameLayoutParams);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Because the controller updates first, the external listener sees the view already
        // showing the new level.
        setProgress(progress);

        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }

    /**
     * Sets background color for seekbar, description background and description pointer
     * @param color to apply.
     */
    protected void setBackgroundColor(int color) {
        // Assumes a view is attached, since getView() is not null-checked here; each caller checks
        // it first.
        SeekBar seekBar = getView().getSeekBar();
        seekBar.getProgressDrawable().setColorFilter(
                color, PorterDuff.Mode.SRC_IN);

        seekBar.getThumb().setColorFilter(
                color, PorterDuff.Mode.SRC_IN);

        TextView description = getView().getDescription();

        // As with TEXT_BACKGROUND_ALPHA_MASK, the description background and pointer get a
        // translucent version of the level color.
        description.setBackgroundColor(color + TEXT_BACKGROUND_ALPHA_MASK);

        getView().getDescriptionPointer().setColorFilter(
                color + TEXT_BACKGROUND_ALPHA_MASK, PorterDuff.Mode.SRC_IN);
    }

    public IAdvancedSeekBarView getView() {
        return advancedSeekBarView;
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked title back to its level by comparing view ids. The setProgress call
        // then moves the seek bar, whose change callback notifies the external listener with
        // fromUser false.
        for (int i = 0; i < PerformanceType.values().length; i++) {
            PerformanceType type = PerformanceType.values()[i];
            if (v.getId() == type.getTitleId()) {
                setProgress(i);
            }
        }
    }

    /**
     * Available seekbar position
     */
    public enum PerformanceType {

        POWER_SAVE(R.id.dex_performance_save_power_title,
                R.string.DREAM_GH_BODY_FOCUS_ON_POWER_SAVING_ABB,
                R.string.DREAM_GH_BODY_SAVE_BATTERY_POWER_WHILE_PLAYING_GAMES,
                Gravity.START | Gravity.BOTTOM,
                R.color.dex_performance_save_power),

        NORMAL_PERFORMANCE(R.id.dex_performance_normal_title,
                R.string.DREAM_GH_BODY_BALANCED_M_GAME_PERFORMANCE_ABB,
                R.string.DREAM_GH_BODY_BALANCE_PERFORMANCE_AND_BATTERY_LIFE_WHILE_PLAYING_GAMES,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                R.color.dex_performance_normal),

        HIGH_PERFORMANCE(R.id.dex_performance_high_title,
                R.string.DREAM_GH_BODY_FOCUS_ON_PERFORMANCE_ABB,
                R.string.DREAM_GH_BODY_GET_THE_BEST_POSSIBLE_PERFORMANCE_AS_YOU_PLAY_GAMES,
                Gravity.END | Gravity.BOTTOM,
                R.color.dex_performance_high);

        private final int titleId;

        private final int descriptionRes;
        private final int titleRes;

        private final int colorRes;

        private final int gravity;

        /**
         * The argument order differs from the field declaration order: the second argument is the
         * title string and the third is the description string.
         */
        PerformanceType(int titleId, int titleRes, int descriptionRes, int gravity, int color) {
            this.colorRes = color;
            this.titleId = titleId;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.gravity = gravity;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getDescriptionRes() {
            return descriptionRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getGravity() {
            return gravity;
        }

        public int getColorRes() {
            return colorRes;
        }

        /**
         * Converts from common {@link PerformanceMode} to internal progress index.
         * @param performanceMode to be converted.
         * @return progress index.
         */
        public static int convertToIndex(PerformanceMode performanceMode) {
            // Any mode other than SAVE_POWER and HIGH, DISABLED included, maps to the middle index
            // 1; a null mode throws NullPointerException from the switch.
            switch (performanceMode) {
                case SAVE_POWER:
                    return POWER_SAVE.ordinal();
                case HIGH:
                    return HIGH_PERFORMANCE.ordinal();
                default:
                    return NORMAL_PERFORMANCE.ordinal();
            }
        }

        /**
         * Converts from internal progress index to {@link PerformanceMode}.
         * @param index to be converted.
         * @return {@link PerformanceMode}.
         */
        public static PerformanceMode convertToMode(int index) {
            // Reverses convertToIndex for indices 0..2, and any other index, such as -1 or 3,
            // yields DISABLED. As a result, DISABLED converts to index 1 and back to NORMAL, so it
            // does not round-trip.
            if (index == POWER_SAVE.ordinal()) {
                return PerformanceMode.SAVE_POWER;
            }

            if (index == HIGH_PERFORMANCE.ordinal()) {
                return PerformanceMode.HIGH;
            }

            if (index == NORMAL_PERFORMANCE.ordinal()) {
                return PerformanceMode.NORMAL;
            }

            return PerformanceMode.DISABLED;
        }
    }
}
