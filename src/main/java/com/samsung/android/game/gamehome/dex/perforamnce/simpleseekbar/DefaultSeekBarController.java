/*
 * Maps a real-valued range (min, max, step) onto the zero-based index of an Android SeekBar, and
 * keeps a title, a value tooltip and the bar in sync with it. The index range is computed as range
 * = (max - min) / step and becomes the bar's max; the stored index is turned back into a real
 * value when read. After setView attaches a view, the controller listens to the bar itself. On
 * each change it refreshes the tooltip text and horizontal position, then forwards the event to an
 * optional outside listener. Each accepted change of bounds or step pushes range and index to the
 * view if one is attached.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.simpleseekbar;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;

/**
 * Seek bar can work like this:
 * <p>
 * <pre>
 * You can think about this in 2 ways
 * 1. In {@link #mNormalizeProgress} or {@link #getRange()} ( all values starts from 0 )
 * 2. Real values: {@link #getMinProgress()}, {@link #getMaxProgress()}
 *
 * {@code
 *     _______________________________________________________________
 *     |  real value | initial min #################### initial max |
 *     |______________|_______________________________________________|
 *     | normalized  | 0 | 1 | 2 |   ..    |  mNormalizeProgress      |
 *     | value       |                          |                     |
 *     |_____________|___________________________________|___________|
 * }
 *
 * {@link #getMinProgress()}: get initial min value
 * {@link #getMaxProgress()}: get initial max value
 *  {@link #getRange()}: get calculated range value
 *  {@link #getProgress()}: get composited progress index like step by step
 * </pre>
 *
 * Example 2,
 * <p>
 *     <pre>
 *         {@code
 *           {@link #setProgress(float)} by percentage (0 ~ 1f) => integer range
 *         }
 * </pre>
 *
 */
public class DefaultSeekBarController implements ISimpleSeekBarController {
    private static final String TAG = DefaultSeekBarController.class.getSimpleName();

    private static final int DEFAULT_MIN_PROGRESS = 0;
    private static final int DEFAULT_MAX_PROGRESS = 100;

    private final int titleId;
    private final int pointerValueId;

    /**
     * Both bounds are in real units. getProgress returns a value in this unit space, not a bar
     * index.
     */
    private int maxProgress; // Initial progress must not exceeds
    private int minProgress; // Initial progress must be greater than
    /**
     * Divides both the range and incoming real values. With min 10, max 50 and step 5, the range
     * is 8 positions.
     */
    private int step; // step progress value must be same for all sub-components: seek bar; pointer value; etc

    /**
     * Index on the bar, from 0 to range. This is what the SeekBar itself holds.
     */
    private int mNormalizeProgress;
    private int range;

    /**
     * May be null. Methods that touch the view check for null first, except
     * updateDescriptionPointer, which is only reached once a view exists.
     */
    private ISimpleSeekBarView simpleSeekBarView; // init object when user code set

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;


    public DefaultSeekBarController(@StringRes int titleId, @StringRes int pointerValueId) {
        this.titleId = titleId;
        this.pointerValueId = pointerValueId;
        maxProgress = DEFAULT_MAX_PROGRESS;
        minProgress = DEFAULT_MIN_PROGRESS;
        step = 1;
        // No view is attached yet, so this only computes range = (100 - 0) / 1 = 100.
        updateRange();
    }

    @Override
    public void setProgress(int progress) {
        // With min 10 and step 5, a real value of 25 becomes (25 - 10) / 5 = 3. A value of 12
        // becomes index 0, because integer division drops the remainder.
        int normalizeProgress = calculateNormalizeProgress(progress);
        // Values outside the bar are logged and dropped, so the stored index and the view stay
        // unchanged.
        if (normalizeProgress < 0 || normalizeProgress > range) {
            Log.e(TAG, "setProgress: is not acceptable; progres: " + normalizeProgress + "; range: " + range, new IllegalArgumentException());
            return;
        }
        setNormalizeProgress(normalizeProgress);
    }

    private int calculateNormalizeProgress(int progress) {
        return (progress - minProgress)/step;
    }

    private void setNormalizeProgress(int normalizeProgress) {
        mNormalizeProgress = normalizeProgress;
        if (simpleSeekBarView != null ) {
            // The bar notifies its change listener, which is this controller once a view is
            // attached. That routes through onProgressChanged, which refreshes the tooltip.
            simpleSeekBarView.getSeekBar().setProgress(mNormalizeProgress);
        }
    }

    /**
     * A fraction outside 0..1 is logged and ignored. The product is used directly as the index
     * on the bar; with the defaults, 0.25 gives 25.
     */
    public void setProgress(float progress) {
        if ((0 <= progress) && (progress <= 1))
            setNormalizeProgress((int) (progress * range));
        else
            Log.e(TAG, "setProgress: progress is not acceptable; progres: " + progress, new IllegalArgumentException());

    }

    @Override
    public int getProgress() {
        // Inverse of calculateNormalizeProgress: index 3 with step 5 and min 10 gives back 25.
        return mNormalizeProgress * step + getMinProgress();
    }

    @Override
    public void setMaxProgress(int maxProgressValue) {
        // Only a max equal to the current min is rejected, because that would leave a zero-width
        // range.
        if (maxProgressValue - minProgress == 0) {
            Log.e(TAG, "setMaxProgress: ", new IllegalArgumentException());
            return;
        }
        maxProgress = maxProgressValue;
        updateRange();
    }

    private void  updateRange() {
        // The stored index is not clamped here. Shrinking the range leaves it to the bar's own
        // limits.
        range = (maxProgress - minProgress)/step;
        updateView();
    }

    @Override
    public int getMaxProgress() {
        return maxProgress;
    }

    public int getRange() {
        return range;
    }

    @Override
    public void setMinProgress(int minProgressValue) {
        // Mirrors setMaxProgress: only a min equal to the current max is rejected.
        if (maxProgress - minProgressValue == 0 ) {
            Log.e(TAG, "setMinProgress: ", new IllegalArgumentException());
            return;
        }
        minProgress = minProgressValue;
        updateRange();
    }

    @Override
    public int getMinProgress() {
        return minProgress;
    }

    @Override
    public void setStep(int step) {
        this.step = step;
        updateRange();
    }

    @Override
    public void setView(ISimpleSeekBarView view) {
        // Release old reference
        if (simpleSeekBarView != null) {
                // Detaches the old bar so it no longer calls back into this controller.
                simpleSeekBarView.getSeekBar().setOnSeekBarChangeListener(null);
        }

        // Init new view
        simpleSeekBarView = view;
        if (simpleSeekBarView != null) {
            // The view is populated before this controller is registered as the listener. Progress
            // set while populating therefore doesn't come back through onProgressChanged.
            populateView(simpleSeekBarView);
            simpleSeekBarView.getSeekBar().setOnSeekBarChangeListener(this);
        }
    }

    private void populateView(@NonNull ISimpleSeekBarView simpleSeekBarView) {
        SeekBar seekBar = simpleSeekBarView.getSeekBar();
        Resources resources = seekBar.getResources();
        int normalValueColor = resources.getColor(R.color.dex_performance_normal);

        simpleSeekBarView.getTitle().setText(titleId);
        simpleSeekBarView.getDescriptionPointer().setTextColor(normalValueColor);
        // The thumb is tinted with the same color as the tooltip text, so the two match.
        seekBar.getThumb().setColorFilter(normalValueColor, PorterDuff.Mode.SRC_IN);

        updateView();
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    private void updateView() {
        if (simpleSeekBarView == null) {
            return;
        }
        SeekBar seekBar = simpleSeekBarView.getSeekBar();
        // The bar works purely in index space, from 0 to range. Real values never reach it.
        seekBar.setMax(range);
        seekBar.setProgress(mNormalizeProgress);
        updateDescriptionPointer();
    }

    private void updateDescriptionPointer() {
        TextView descriptionPointer = simpleSeekBarView.getDescriptionPointer();
        View descriptionPointerContainer = simpleSeekBarView.getDescriptionPointerContainer();
        updateDescriptionValue(descriptionPointer);

        if (descriptionPointerContainer.isAttachedToWindow()) {
            // When the container is already attached, the pointer is positioned straight away.
            updateDescriptionPointerPosition(descriptionPointer, descriptionPointerContainer);
            return;
        }
        // The widths used for positioning are known only once the container
        // has been laid out
        descriptionPointerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the repositioning runs once on the first layout
                // pass.
                descriptionPointerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateDescriptionPointerPosition(descriptionPointer, descriptionPointerContainer);
            }
        });
    }

    /**
     * Subclasses can override this to use another format string for the tooltip.
     */
    protected int getPointerValueId() {
        return pointerValueId;
    }

    protected void updateDescriptionValue(TextView descriptionPointer) {
        if (simpleSeekBarView == null) {
            return;
        }
        int progress = getProgress();
        String formattedString = descriptionPointer.getResources()
                .getString(getPointerValueId());
        // The pointer string resource is used as a format string with the real progress, not the
        // index. The same text becomes the bar's content description for accessibility.
        String formattedDesc = String.format(formattedString, progress);
        simpleSeekBarView.getSeekBar().setContentDescription(formattedDesc);
        descriptionPointer.setText(formattedDesc);
    }

    private void updateDescriptionPointerPosition(TextView descriptionPointer, View descriptionPointerContainer) {
        float percentage;
        int descriptionPointerWidth = descriptionPointer.getWidth();
        int containerWidth = descriptionPointerContainer.getWidth();
        // The pointer moves only within the container width minus its own width, so it stays
        // inside the container.
        int availableWidth = containerWidth - descriptionPointerWidth;

        if (ViewUtil.isRtl(descriptionPointer.getContext()))  {
            // In right-to-left layouts the fraction is mirrored. With a range of 100 and index 25,
            // it is 0.75 instead of 0.25.
            percentage = (float) (range - mNormalizeProgress) / (float) range;
        } else {
            percentage = (float) mNormalizeProgress / (float) range;
        }
        // Example: a 300 px container and a 60 px pointer leave 240 px. A fraction of 0.25 shifts
        // the pointer by 60 px.
        descriptionPointer.setTranslationX(percentage * availableWidth);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Update progress value
        setNormalizeProgress(progress);
        updateDescriptionPointer();

        if (onSeekBarChangeListener != null) {
            // The outside listener is told after the index is stored, so calling getProgress from
            // it already returns the new real value.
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

    public void show() {
        if (simpleSeekBarView == null) {
            return;
        }
        simpleSeekBarView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (simpleSeekBarView == null) {
            return;
        }
        // GONE also removes the view from layout, unlike INVISIBLE.
        simpleSeekBarView.setVisibility(View.GONE);
    }
}
