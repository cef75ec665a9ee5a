/*
 * Draws a row or column of small indicator views inside a LinearLayout and animates the change
 * when the selection moves. The constructor reads XML attributes into an IndicatorConfig, and
 * applyConfig turns that into sizes, drawables, orientation, gravity and four animators, which
 * must exist before createIndicators or selectIndicator runs. createIndicators resizes the child
 * list and snaps every child to its selected or unselected look. selectIndicator then animates the
 * old child out and the new one in. currentPosition, shared by both methods and refreshColors,
 * records which child is selected.
 */
package me.relex.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

/**
 * CircleIndicator base class.
 */
public abstract class BaseCircleIndicator extends LinearLayout {

    /**
     * -1 until applyConfig replaces it with a pixel size.
     */
    public int indicatorMargin = -1;
    public int indicatorWidth = -1;
    public int indicatorHeight = -1;

    /**
     * selectedAnimator and unselectedAnimator play with their loaded duration in selectIndicator.
     * The two Out animators have duration 0, and createIndicators uses them to jump straight to
     * the end state.
     */
    public Animator unselectedAnimator;
    public Animator selectedAnimator;
    public Animator unselectedAnimatorOut;
    public Animator selectedAnimatorOut;

    public int unselectedRes;
    public int selectedRes;

    public OnIndicatorCreatedListener indicatorCreatedListener;

    /**
     * -1 means nothing is selected yet, so the first selectIndicator call has no old child to
     * restyle.
     */
    public int currentPosition = -1;

    public ColorStateList selectedColors;
    public ColorStateList unselectedColors;

    public interface OnIndicatorCreatedListener {

        void onIndicatorCreated(View view, int position);
    }

    public BaseCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void addIndicator(int orientation) {
        View indicator = new View(getContext());
        LayoutParams params = generateDefaultLayoutParams();
        params.width = indicatorWidth;
        params.height = indicatorHeight;
        if (orientation == HORIZONTAL) {
            params.rightMargin = params.leftMargin = indicatorMargin;
        } else {
            params.bottomMargin = params.topMargin = indicatorMargin;
        }
        addView(indicator, params);
    }

    public void selectIndicator(int position) {
        // Reselecting the current position does nothing, so no animation restarts.
        if (currentPosition == position) {
            return;
        }
        if (unselectedAnimator.isRunning()) {
            // A running animator is ended, which jumps its target to the final values, before it
            // is retargeted below.
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }
        if (selectedAnimator.isRunning()) {
            selectedAnimator.end();
            selectedAnimator.cancel();
        }
        int currentIndicator = currentPosition;
        if (currentIndicator >= 0) {
            View unselectedIndicator = getChildAt(currentIndicator);
            if (unselectedIndicator != null) {
                applyBackground(unselectedIndicator, unselectedRes, unselectedColors);
                unselectedAnimator.setTarget(unselectedIndicator);
                unselectedAnimator.start();
            }
        }
        // getChildAt returns null for an index outside the children, so an out-of-range position
        // animates nothing but is still stored in currentPosition.
        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            applyBackground(selectedIndicator, selectedRes, selectedColors);
            selectedAnimator.setTarget(selectedIndicator);
            selectedAnimator.start();
        }
        currentPosition = position;
    }

    public final void applyBackground(@NonNull View indicator,
                                      @androidx.annotation.DrawableRes int backgroundRes,
                                      @Nullable ColorStateList colorStateList) {
        if (colorStateList != null) {
            // mutate gives this view its own drawable state, so tinting does not change other
            // users of the same resource. A null list keeps the untinted resource.
            Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundRes).mutate();
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, colorStateList);
            ViewCompat.setBackground(indicator, drawable);
        } else {
            indicator.setBackgroundResource(backgroundRes);
        }
    }

    public void refreshColors() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View indicator = getChildAt(i);
            if (i == currentPosition) {
                applyBackground(indicator, selectedRes, selectedColors);
            } else {
                applyBackground(indicator, unselectedRes, unselectedColors);
            }
        }
    }

    public Animator createSelectedAnimator(IndicatorConfig config) {
        // With no reverse animator, the forward one is reused and played through
        // ReverseInterpolator, so unselecting runs the select animation backwards.
        if (config.animatorReverseRes == 0) {
            Animator toSelected = AnimatorInflater.loadAnimator(getContext(), config.animatorRes);
            toSelected.setInterpolator(new ReverseInterpolator());
            return toSelected;
        } else {
            return AnimatorInflater.loadAnimator(getContext(), config.animatorReverseRes);
        }
    }

    public Animator loadAnimator(IndicatorConfig config) {
        return AnimatorInflater.loadAnimator(getContext(), config.animatorRes);
    }

    /**
     * Reset view with provided count
     *
     * @param initialCount  number of indicators to show
     * @param selectedIndex index of the selected indicator
     */
    public void createIndicators(int initialCount, int selectedIndex) {
        if (selectedAnimatorOut.isRunning()) {
            selectedAnimatorOut.end();
            selectedAnimatorOut.cancel();
        }
        if (unselectedAnimatorOut.isRunning()) {
            unselectedAnimatorOut.end();
            unselectedAnimatorOut.cancel();
        }
        int currentCount = getChildCount();
        if (initialCount < currentCount) {
            // Existing children are reused, and only the surplus is removed or the shortfall
            // added. Going from 5 to 3, for example, removes children 3 and 4.
            removeViews(initialCount, currentCount - initialCount);
        } else if (initialCount > currentCount) {
            int orientation = getOrientation();
            int addCount = initialCount - currentCount;
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }
        for (int i = 0; i < initialCount; i++) {
            View currentIndicator = getChildAt(i);
            if (selectedIndex == i) {
                applyBackground(currentIndicator, selectedRes, selectedColors);
                selectedAnimatorOut.setTarget(currentIndicator);
                // start followed by end on a zero-duration animator applies the end state at once,
                // with no visible animation.
                selectedAnimatorOut.start();
                selectedAnimatorOut.end();
            } else {
                applyBackground(currentIndicator, unselectedRes, unselectedColors);
                unselectedAnimatorOut.setTarget(currentIndicator);
                unselectedAnimatorOut.start();
                unselectedAnimatorOut.end();
            }
            // The listener fires for every indicator, reused ones included, each time the
            // indicators are rebuilt.
            if (indicatorCreatedListener != null) {
                indicatorCreatedListener.onIndicatorCreated(currentIndicator, i);
            }
        }
        // If selectedIndex lies outside 0 to initialCount minus 1, no child gets the selected
        // look, but the index is still stored.
        currentPosition = selectedIndex;
    }

    public final IndicatorConfig readConfig(Context context, AttributeSet attrs) {
        IndicatorConfig config = new IndicatorConfig();
        if (attrs == null) {
            // Without attributes, the config is returned as newly constructed, with no attribute
            // read.
            return config;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.BaseCircleIndicator);
        // -1 marks an unset size or margin; applyConfig replaces negative values with the 5dp
        // default.
        config.width = typedArray.getDimensionPixelSize(Styleable.BaseCircleIndicator_ci_width, -1);
        config.height = typedArray.getDimensionPixelSize(Styleable.BaseCircleIndicator_ci_height, -1);
        config.margin = typedArray.getDimensionPixelSize(Styleable.BaseCircleIndicator_ci_margin, -1);
        config.animatorRes = typedArray.getResourceId(Styleable.BaseCircleIndicator_ci_animator, AnimRes.scale_with_alpha);
        config.animatorReverseRes = typedArray.getResourceId(Styleable.BaseCircleIndicator_ci_animator_reverse, 0);
        config.drawableRes = typedArray.getResourceId(Styleable.BaseCircleIndicator_ci_drawable, DrawableRes.white_radius);
        // An unset unselected drawable falls back to the selected one, so both states share a
        // shape unless their colors differ.
        config.drawableUnselectedRes = typedArray.getResourceId(Styleable.BaseCircleIndicator_ci_drawable_unselected, config.drawableRes);
        config.orientation = typedArray.getInt(Styleable.BaseCircleIndicator_ci_orientation, -1);
        config.gravity = typedArray.getInt(Styleable.BaseCircleIndicator_ci_gravity, -1);
        typedArray.recycle();
        return config;
    }

    public final void init(Context context, AttributeSet attrs) {
        IndicatorConfig config = readConfig(context, attrs);
        applyConfig(config);

        //Draw three indicators for edit mode
        if (isInEditMode()) {
            // In the layout editor, three indicators are drawn as a preview, with the middle one
            // selected.
            final int defaultIndicators = 3;
            createIndicators(defaultIndicators, 1);
        }
    }

    public void applyConfig(IndicatorConfig config) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 5dp rounded to pixels. At density 2.0 this gives (int)(10 + 0.5) = 10; at density 1.5 it
        // gives (int)(7.5 + 0.5) = 8.
        int widthDp = (int) (5 * dm.density + 0.5f);
        indicatorWidth = config.width < 0 ? widthDp : config.width;
        indicatorHeight = config.height < 0 ? widthDp : config.height;
        indicatorMargin = config.margin < 0 ? widthDp : config.margin;
        selectedAnimator = loadAnimator(config);
        selectedAnimatorOut = loadAnimator(config);
        // The zero duration makes start followed by end in createIndicators apply the final frame
        // immediately.
        selectedAnimatorOut.setDuration(0);
        unselectedAnimator = createSelectedAnimator(config);
        unselectedAnimatorOut = createSelectedAnimator(config);
        unselectedAnimatorOut.setDuration(0);
        selectedRes = config.drawableRes == 0 ? DrawableRes.white_radius : config.drawableRes;
        // A zero unselected id falls back to config.drawableRes as read, not to selectedRes.
        unselectedRes = config.drawableUnselectedRes == 0 ? config.drawableRes : config.drawableUnselectedRes;
        // Only the value 1 gives vertical; -1 and every other value give horizontal.
        setOrientation(config.orientation == 1 ? VERTICAL : HORIZONTAL);
        // A negative (unset) gravity becomes Gravity.CENTER.
        int orientation = config.gravity >= 0 ? config.gravity : Gravity.CENTER;
        setGravity(orientation);
    }

    /**
     * Dynamic control indicator color
     *
     * @param selectedColor   selected status color
     * @param unSelectedColor unselected status color
     */
    public void setIndicatorColors(@ColorInt int selectedColor, @ColorInt int unSelectedColor) {
        // Each ColorStateList holds one color for every state. refreshColors restyles the existing
        // children at once.
        selectedColors = ColorStateList.valueOf(selectedColor);
        unselectedColors = ColorStateList.valueOf(unSelectedColor);
        refreshColors();
    }

    public void setIndicatorCreatedListener(OnIndicatorCreatedListener listener) {
        this.indicatorCreatedListener = listener;
    }

    public static class ReverseInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float value) {
            // Maps progress 0 to 1 and 1 to 0; for example, 0.25 gives 0.75. An animator using it
            // therefore plays from its end values back to its start values.
            return Math.abs(1.0f - value);
        }
    }
}
