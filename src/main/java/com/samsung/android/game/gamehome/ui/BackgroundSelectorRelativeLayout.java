/*
 * A RelativeLayout that turns a member level into an extra drawable state and can fold and unfold
 * its own height with an animation. The level comes from the XML attribute in ext_attr or later
 * from updateMemberLevel. Each change calls refreshDrawableState, so onCreateDrawableState adds
 * the state for that level's group. The first onMeasure fixes the folded and unfolded heights, and
 * toggle animates between them through ViewWrapper while swapping the first child's background.
 * setUnfoldHeight must run before that first measure to take effect.
 */
package com.samsung.android.game.gamehome.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.mypage.member.MemberLevelObserver;

public class BackgroundSelectorRelativeLayout extends RelativeLayout implements BackgroundSelectorInterface, MemberLevelObserver {

    private int mVIPlevel;
    private ViewGroup rootView;
    private ViewGroup cardView;

    private int mHeight;
    private int mUnfoldHeight;
    /**
     * Animation duration in milliseconds, used for both toggle directions.
     */
    private int mAnimatorSpeed = 200;
    /**
     * Starts true, so the first toggle folds; it flips as soon as each animation starts, not when
     * it ends.
     */
    private boolean isUnfold = true;
    private boolean isFirstTime = true; //仅在第一次onMeasure时设置高度

    public BackgroundSelectorRelativeLayout(Context context) {
        this(context, null);
    }

    public BackgroundSelectorRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundSelectorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray attrsSet = context.obtainStyledAttributes(attrs, ext_attr);
        if (attrsSet != null) {
            // An absent attribute yields 0, which is GUEST.
            setmVIPlevel(attrsSet.getInt(0, 0));
            attrsSet.recycle();
        }

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because each branch below merges a single one-element state
        // array. For example, level 5 falls in BAIYIN_1..BAIYIN_3 and adds ext_attr_BaiYin, while
        // a level outside 0 to 14 adds nothing.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        switch (mVIPlevel) {
            case GUEST:
                mergeDrawableStates(drawableState, ext_attr_Guset);
                break;
            case QINGTONG_1:
            case QINGTONG_2:
            case QINGTONG_3:
                mergeDrawableStates(drawableState, ext_attr_QinTong);
                break;
            case BAIYIN_1:
            case BAIYIN_2:
            case BAIYIN_3:
                mergeDrawableStates(drawableState, ext_attr_BaiYin);
                break;
            case HUANGJIN_1:
            case HUANGJIN_2:
            case HUANGJIN_3:
                mergeDrawableStates(drawableState, ext_attr_HuangJin);
                break;
            case BOJIN_1:
            case BOJIN_2:
            case BOJIN_3:
                mergeDrawableStates(drawableState, ext_attr_BoJin);
                break;
            case ZUANSHI:
                mergeDrawableStates(drawableState, ext_attr_ZuanShi);
                break;
            case ZHIZHUN:
                mergeDrawableStates(drawableState, ext_attr_ZhiZhun);
                break;
            default:
                break;
        }
        return drawableState;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // cardView is only set here, and only when the first child is a ViewGroup; toggle's
        // listeners change its background, so they expect this to have run.
        if (getChildAt(0) != null) {
            if (getChildAt(0) instanceof ViewGroup) {
                cardView = (ViewGroup) getChildAt(0);
            }
        }
        rootView = this;
        //只在第一次Measure时设置高度
        if (isFirstTime) {
            isFirstTime = false;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
            // Example: setUnfoldHeight(100) and a measured height of 400 give mUnfoldHeight = -100
            // + 400 = 300, which becomes the layout height.
            mHeight = rootView.getMeasuredHeight();
            mUnfoldHeight += mHeight;
            marginLayoutParams.height = mUnfoldHeight;
        }
    }

    public void setUnfoldHeight(int unfoldHeight) {
        // Stored negated so that the first onMeasure can add the measured height to it, which is
        // why this must be called before that measure.
        mUnfoldHeight = -unfoldHeight;
    }

    public void setmVIPlevel(int level) {
        BindStatusLogger.logValue("mVIPlevel = ", level);
        mVIPlevel = level;
        // refreshDrawableState makes the framework call onCreateDrawableState again, so the
        // background picks up the new level right away.
        refreshDrawableState();
    }

    public void toggle() {
        final BackgroundSelectorRelativeLayout.ViewWrapper viewWrapper = new BackgroundSelectorRelativeLayout.ViewWrapper(this);
        if (isUnfold) {
            // Folds from mUnfoldHeight to the measured height plus 50dp converted to pixels and
            // rounded; at density 3.0 that is mHeight + 150. ObjectAnimator reaches
            // ViewWrapper.setHeight through the "Height" property name.
            ObjectAnimator objectAnimator_1 = ObjectAnimator.ofInt(viewWrapper, "Height", new int[]{mUnfoldHeight, mHeight + (int) (50 * this.getContext().getResources().getDisplayMetrics().density + 0.5f)});
            objectAnimator_1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    cardView.setBackgroundResource(R.drawable.selector_member_content_background);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the height snaps to mHeight, without the 50dp extra.
                    viewWrapper.setHeight(mHeight);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            objectAnimator_1.setDuration(mAnimatorSpeed);
            objectAnimator_1.start();
            isUnfold = false;
        } else {
            // Unfolds from mHeight back to mUnfoldHeight; the card background goes back to
            // transparent only once the animation ends.
            ObjectAnimator objectAnimator_1 = ObjectAnimator.ofInt(viewWrapper, "Height", new int[]{mHeight, mUnfoldHeight});
            objectAnimator_1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewWrapper.setHeight(mUnfoldHeight);
                    cardView.setBackgroundResource(android.R.color.transparent);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {
                }
            });
            objectAnimator_1.setDuration(mAnimatorSpeed);
            objectAnimator_1.start();
            isUnfold = true;
        }
    }

    @Override
    public void updateMemberLevel(int level) {
        // Level changes pushed to this observer take the same path as the XML value.
        setmVIPlevel(level);
    }

    //供ObjectAnimator按属性名操作高度、边距和位移的包装类
    public static class ViewWrapper {
        /**
         * The layout params must be MarginLayoutParams and are captured once at construction;
         * getMarginBottom and setMarginBottom work on this object.
         */
        private ViewGroup.MarginLayoutParams marginLayoutParams;
        private ViewGroup viewGroup;

        public ViewWrapper(RelativeLayout rl) {
            viewGroup = rl;
            marginLayoutParams = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
        }

        public void setTranslationY(float y) {
            viewGroup.setTranslationY(y);
        }

        public int getHeight() {
            return viewGroup.getLayoutParams().height;
        }

        public void setHeight(int height) {
            viewGroup.getLayoutParams().height = height;
            // Writing the height alone does not redo layout, so requestLayout makes each animation
            // frame visible.
            viewGroup.requestLayout();
        }

        public int getMarginBottom() {
            return marginLayoutParams.bottomMargin;
        }

        public void setMarginBottom(int marginBottom) {
            marginLayoutParams.bottomMargin = marginBottom;
            viewGroup.setLayoutParams(marginLayoutParams);
        }

        public float getTranslationY() {
            return viewGroup.getTranslationY();
        }

    }
}
