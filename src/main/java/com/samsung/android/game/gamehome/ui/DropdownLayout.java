/*
 * A vertical LinearLayout that folds itself away and back by animating its bottom margin and its Y
 * translation together by the drop height. Each onMeasure takes that height from the first child,
 * counting its top and bottom margins, and the first measure also resets the layout's Y to 0.
 * toggle builds a ViewWrapper so that ObjectAnimator can reach the margin through the
 * "MarginBottom" property name, while translation is animated on the view directly. The duration
 * comes from attribute index 0 of StyleableAttrs.dropdownLayoutAttrs and defaults to 300 ms.
 */
package com.samsung.android.game.gamehome.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;

import styleable.StyleableAttrs;

public class DropdownLayout extends LinearLayout {
    View mDropView;
    int mDropHeight;
    int mDropSpeed;
    /**
     * Starts true, so the first toggle folds; it flips as each toggle starts its animations, and
     * getUnfoldState reports it.
     */
    boolean isUnfold = true;
    boolean isFirstTime = true; //仅在第一次onMeasure时重置位置
    ViewGroup rootDropView;

    public DropdownLayout(Context context) {
        this(context, null);
    }

    public DropdownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 300);
    }

    public DropdownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        TypedArray attrsSet = context.obtainStyledAttributes(attrs, StyleableAttrs.dropdownLayoutAttrs);
        // The same value sets the duration of both animators in each direction.
        mDropSpeed = attrsSet.getInteger(0, 300);
        attrsSet.recycle();
    }

    public boolean getUnfoldState() {
        return isUnfold;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a ViewGroup first child sets the drop height; otherwise mDropHeight keeps its
        // previous value, which is 0 before any such measure.
        if (getChildAt(0) != null) {
            if (getChildAt(0) instanceof ViewGroup) {
                rootDropView = (ViewGroup) getChildAt(0);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) rootDropView.getLayoutParams();
                mDropView = DropdownLayout.this;
                // Example: a first child measured at 120 px with a top margin of 8 and a bottom
                // margin of 12 gives mDropHeight = 140.
                mDropHeight = rootDropView.getMeasuredHeight() + marginLayoutParams.bottomMargin + marginLayoutParams.topMargin;
                BindStatusLogger.logAppended(new StringBuilder("marginLayoutParams.mDropHeight ="), mDropHeight);
                //只在第一次Measure时把位置设为0
                if (isFirstTime) {
                    isFirstTime = false;
                    mDropView.setY(0);
                }
            }
        }
    }

    public void toggle() {
        final ViewWrapper viewWrapper = new ViewWrapper(this);
        if (isUnfold) {
            // When folding, the bottom margin goes from 0 to -140 for the example above, pulling
            // what follows up, while translationY moves the layout itself up by the same amount;
            // equal durations make both finish together.
            ObjectAnimator objectAnimator_1 = ObjectAnimator.ofInt(viewWrapper, "MarginBottom", new int[]{0, -mDropHeight});
            objectAnimator_1.setDuration(mDropSpeed);
            objectAnimator_1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    LogUtil.e( "marginBottom1 onAnimationCancel close");
                    // A cancelled fold snaps the margin to its end value.
                    viewWrapper.setMarginBottom(-mDropHeight);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            objectAnimator_1.start();

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mDropView, "TranslationY", new float[]{0, -mDropHeight});
            objectAnimator2.setDuration(mDropSpeed);
            objectAnimator2.start();
            isUnfold = false;

        } else {
            ObjectAnimator objectAnimator_1 = ObjectAnimator.ofInt(viewWrapper, "MarginBottom", new int[]{-mDropHeight, 0});
            objectAnimator_1.setDuration(mDropSpeed);
            // setFrameDelay is static, so it sets the frame delay for all ValueAnimators to
            // mDropSpeed / 10 ms, for example 30 ms with the 300 ms default.
            ValueAnimator.setFrameDelay(mDropSpeed / 10);
            objectAnimator_1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    LogUtil.e( "marginBottom1 onAnimationCancel open ");
                    // A cancelled unfold leaves the margin at 0, fully open.
                    viewWrapper.setMarginBottom(0);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            objectAnimator_1.start();

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mDropView, "TranslationY", new float[]{-mDropHeight, 0});
            objectAnimator2.setDuration(mDropSpeed);
            objectAnimator2.start();
            isUnfold = true;
        }
    }

    //供ObjectAnimator按属性名操作高度、边距和位移的包装类
    public static class ViewWrapper {
        private ViewGroup.MarginLayoutParams marginLayoutParams;
        private ViewGroup viewGroup;

        public ViewWrapper(LinearLayout ll) {
            viewGroup = ll;
            // The layout's params must be MarginLayoutParams, and setMarginBottom changes this
            // same object.
            marginLayoutParams = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
        }

        public float getTranslationY() {
            return viewGroup.getTranslationY();
        }

        public void setTranslationY(float y) {
            viewGroup.setTranslationY(y);
        }

        public int getHeight() {
            return viewGroup.getLayoutParams().height;
        }

        public void setHeight(int height) {
            // Unlike setMarginBottom, this writes the height without requesting a new layout, so
            // the change shows at the next layout pass.
            viewGroup.getLayoutParams().height = height;
        }

        public int getMarginBottom() {
            return marginLayoutParams.bottomMargin;
        }

        public void setMarginBottom(int marginBottom) {
            marginLayoutParams.bottomMargin = marginBottom;
            // setLayoutParams hands the changed params back, so the view lays itself out again on
            // each frame.
            viewGroup.setLayoutParams(marginLayoutParams);
        }

    }
}
