/*
 * Draws one small view per ViewPager page and swaps drawables and runs animators so the dot for
 * the selected page stands out. setViewPager builds the dots and registers pageChangeListener. On
 * each selection that listener ends any running transition, plays the unselect animator on the old
 * dot and the select animator on the new one, and records currentPosition. dataSetObserver, handed
 * out by getDataSetObserver, rebuilds the dots when the adapter's count changes. initAttrs runs in
 * every constructor and fills in every size, drawable and animator, so the animator fields are
 * never null after construction.
 */
package com.selvato.sdk.inject.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.selvato.sdk.R;

@SuppressLint("ResourceType")
public class CircleIndicator extends LinearLayout {
    /**
     * Shares currentPosition and the two transition animators with the rest of the class; only
     * onPageSelected does anything.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // With no adapter or no pages there are no dots to update, and currentPosition
                    // is left as it was.
                    if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                        return;
                    }

                    // end() jumps the animator to its final values before it is retargeted, so the
                    // previous dot is not left half-animated when a new page is selected
                    // mid-transition.
                    if (unselectedAnimator.isRunning()) {
                        unselectedAnimator.end();
                        unselectedAnimator.cancel();
                    }

                    if (selectedAnimator.isRunning()) {
                        selectedAnimator.end();
                        selectedAnimator.cancel();
                    }

                    // currentPosition is -1 right after setViewPager or after the page count
                    // shrinks past it, and then only the new dot is animated.
                    if (currentPosition >= 0) {
                        View currentIndicator = getChildAt(currentPosition);
                        if (currentIndicator != null) {
                            currentIndicator.setBackgroundResource(unselectedDrawableRes);
                            unselectedAnimator.setTarget(currentIndicator);
                            unselectedAnimator.start();
                        }
                    }

                    // getChildAt returns null for a position with no dot, which skips the
                    // animation, but the position is still recorded below.
                    View selectedIndicator = getChildAt(position);
                    if (selectedIndicator != null) {
                        selectedIndicator.setBackgroundResource(selectedDrawableRes);
                        selectedAnimator.setTarget(selectedIndicator);
                        selectedAnimator.start();
                    }

                    currentPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };

    /**
     * If the pager is unset it returns early; otherwise it reads viewPager.getAdapter() without a
     * null check, so it needs the adapter to be present.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null) {
                return;
            }

            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();

            // Example: when the count grows from 3 to 5 with currentPosition 1, the selection
            // follows the pager's current item; when it shrinks from 5 to 3 with currentPosition
            // 4, the selection resets to -1; in both cases the dots are rebuilt.
            if (newCount == currentCount) {  // No change
                return;
            } else if (currentPosition < newCount) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                currentPosition = -1;
            }
            rebuildIndicators();
        }
    };
    /**
     * Both drawables start out the same, so unless ci_drawable_unselected is given, selected and
     * unselected dots differ only through their animators.
     */
    public int selectedDrawableRes = R.drawable.white_radius, unselectedDrawableRes = R.drawable.white_radius; // 图片
    /**
     * -1 marks the size as unset; initAttrs replaces any negative width, height or margin with
     * 5dp.
     */
    public int itemWidth = -1; //宽
    public int itemHeight = -1; //高
    public int itemMargin = -1; //间距

    public int currentPosition = -1; //当前索引
    /**
     * The two Init animators are given zero duration and put dots into their resting state during
     * a rebuild; the other two play the transitions on page selection.
     */
    public Animator unselectedInitAnimator, selectedInitAnimator, unselectedAnimator, selectedAnimator;
    public int animatorRes = R.anim.scale_with_alpha; //选中的动画
    /**
     * 0 means no separate reverse animation, so the unselect animators replay animatorRes through
     * ReverseInterpolator.
     */
    public int animatorReverseRes = 0; //其他的动画

    public ViewPager viewPager;

    public CircleIndicator(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

            itemWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
            itemMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);

            animatorRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.anim.scale_with_alpha);
            animatorReverseRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);

            selectedDrawableRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.white_radius);
            // A missing unselected drawable falls back to whatever the selected drawable resolved
            // to.
            unselectedDrawableRes = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawableRes);

            // Any value other than VERTICAL, including the missing-attribute -1, gives a
            // horizontal row.
            int orientation = typedArray.getInt(R.styleable.CircleIndicator_ci_orientation, -1);
            //设置方向
            setOrientation(orientation == VERTICAL ? VERTICAL : HORIZONTAL);

            // A negative or missing gravity becomes CENTER; when attrs is null neither orientation
            // nor gravity is set here.
            int gravity = typedArray.getInt(R.styleable.CircleIndicator_ci_gravity, -1);
            //设置重心
            setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

            typedArray.recycle();
        }

        //设置默认尺寸
        itemWidth = itemWidth < 0 ? dpToPx(5.0f) : itemWidth;
        itemHeight = itemHeight < 0 ? dpToPx(5.0f) : itemHeight;
        itemMargin = itemMargin < 0 ? dpToPx(5.0f) : itemMargin;


        // A resource id of 0 cannot be loaded, so it falls back to the bundled scale animation.
        animatorRes = animatorRes == 0 ? R.anim.scale_with_alpha : animatorRes;
        selectedAnimator = AnimatorInflater.loadAnimator(context, animatorRes);

        // A separate instance from selectedAnimator, so a rebuild can snap dots to the selected
        // state without disturbing a running transition.
        selectedInitAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
        selectedInitAnimator.setDuration(0);

        // Reversing the interpolator maps 0 to 1 and 1 to 0, so the unselect animation plays the
        // select animation backwards.
        if (animatorReverseRes == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(context, animatorReverseRes);
        }

        if (animatorReverseRes == 0) {
            unselectedInitAnimator = AnimatorInflater.loadAnimator(context, animatorRes);
            unselectedInitAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedInitAnimator = AnimatorInflater.loadAnimator(context, animatorReverseRes);
        }
        unselectedInitAnimator.setDuration(0);

        // These zero fallbacks matter most when attrs is null, because the field defaults were
        // never passed through the TypedArray lookups.
        selectedDrawableRes = selectedDrawableRes == 0 ? R.drawable.white_radius : selectedDrawableRes;
        unselectedDrawableRes = unselectedDrawableRes == 0 ? selectedDrawableRes : unselectedDrawableRes;
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Removing before adding keeps a listener that is passed twice from being registered twice
        // on the pager.
        if (viewPager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }

        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * With a null pager or adapter the reference is stored but no dots are built and no listener
     * is registered.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Resetting to -1 stops the onPageSelected call below from trying to animate a dot
            // that belonged to the old dots.
            currentPosition = -1;
            rebuildIndicators();
            // Removing first keeps repeated setViewPager calls on the same pager from stacking
            // pageChangeListener.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Calling the listener directly runs the select animation on the current page's dot,
            // which rebuildIndicators had only snapped into place.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
    }

    /**
     * All existing dots are removed first, so repeated rebuilds never accumulate views; a count of
     * zero leaves the indicator empty.
     */
    public final void rebuildIndicators() {
        removeAllViews();

        int itemCount = viewPager.getAdapter().getCount();
        if (itemCount <= 0) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        int orientation = getOrientation();

        // Example: with 3 pages and current item 1, the dots are unselected, selected, unselected.
        for (int i = 0; i < itemCount; i++) {
            if (currentItem == i) {
                addIndicatorItem(orientation, selectedDrawableRes, selectedInitAnimator);
            } else {
                addIndicatorItem(orientation, unselectedDrawableRes, unselectedInitAnimator);
            }
        }
    }

    /**
     * @param orientation          当前方向
     * @param indicatorDrawableRes 指示器图片
     * @param animator             指示器动画
     */
    public final void addIndicatorItem(int orientation, @DrawableRes int indicatorDrawableRes, Animator animator) {
        // The same Init animator serves every dot in a rebuild loop, so it is ended before being
        // pointed at the next view.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View item = new View(getContext());
        item.setBackgroundResource(indicatorDrawableRes);
        // Adding with a width and height gives the child LinearLayout.LayoutParams here, which
        // makes the cast below valid.
        addView(item, itemWidth, itemHeight);

        LinearLayout.LayoutParams params = (LayoutParams) item.getLayoutParams();
        // Margins go on both sides along the main axis, so adjacent dots sit 2 × itemMargin apart,
        // for example 10 px with a 5 px margin.
        if (orientation == HORIZONTAL) {
            params.leftMargin = itemMargin;
            params.rightMargin = itemMargin;
        } else {
            params.topMargin = itemMargin;
            params.bottomMargin = itemMargin;
        }
        item.setLayoutParams(params);
        animator.setTarget(item);
        animator.start();
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Example: an input of 0.25 gives 0.75, so the animator's progress runs from its end
            // back to its start.
            return Math.abs(1.0f - value);
        }
    }

}
