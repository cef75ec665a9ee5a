/*
 * A CoordinatorLayout behavior that resizes a cabinet header as a NestedScrollView it depends on
 * moves. layoutDependsOn records whether the checked view is narrower than the mode-change width.
 * onDependentViewChanged turns the scroll view's y position into a progress value, and transform
 * applies it to the icon's size and margin, the play button's width, the title's top margin, the
 * header's height and the description's alpha. In min mode the icon, play button and title take
 * their collapsed values at once and the description is hidden. All dimensions are read from
 * resources once, at construction.
 */
package com.samsung.android.game.gamehome.dex.cabinet.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.R;

public class NewCabinetHeaderBehavior extends CoordinatorLayout.Behavior<CabinetHeaderView> {

    public static final float START_SCALE_FACTOR = 1.0f;

    public static final float FINAL_SCALE_FACTOR = 0.7f;

    private float mMinModeWidth;
    private float mMinHeight;
    private float mMaxHeight;
    /**
     * Equals max height minus min height: the span of y positions that is mapped onto progress 0
     * to 1.
     */
    private float mMaxScrollDistance;
    private int mMinPlayWidth;
    private int mMaxPlayWidth;
    private int mMaxIconSize;
    private int mMaxIconMargin;
    private int mTitleTopMargin; // If single line
    private int mTitleTwoTopMargin; // If two lines
    /**
     * Written by layoutDependsOn and read by every transform step, so transforms use the width
     * seen at the last dependency check.
     */
    private boolean isMinMode;

    public NewCabinetHeaderBehavior(Context c, AttributeSet atrs) {
        init(c);
    }

    private void init(Context context) {
        bindDimensions(context.getResources());
    }

    /**
     * These values are fixed from here on; picking up other resources needs a new behavior
     * instance.
     */
    private void bindDimensions(Resources r) {
        mMinModeWidth = r.getDimension(R.dimen.dex_cabinet_scene_change_mode_width);
        mMinHeight = r.getDimension(R.dimen.dex_cabinet_header_min_height);
        mMaxHeight = r.getDimension(R.dimen.dex_cabinet_header_max_height);
        mMinPlayWidth = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_button_height);
        mMaxPlayWidth = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_button_width);
        mMaxIconSize = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_icon_size);
        mMaxIconMargin = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_icon_left_margin);
        mTitleTopMargin = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_text_1_margin_top);
        mTitleTwoTopMargin = r.getDimensionPixelSize(R.dimen.dex_cabinet_header_text_2_margin_top);
        mMaxScrollDistance = mMaxHeight - mMinHeight;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CabinetHeaderView child, View dependency) {
        isMinMode = isMinMode(dependency);
        Log.d("1111", "layoutDependsOn: " + isMinMode);
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CabinetHeaderView child, View dependency) {
        // A y at max height gives progress 0, and a y at min height gives progress 1. Example:
        // with min 100 and max 300, a y of 200 gives scrollFactor 0.5 and progress 0.5. Values
        // outside that y range are not clamped.
        float scrollFactor = (dependency.getY() - mMinHeight) / (mMaxScrollDistance);
        float progress = 1.0f - scrollFactor;
        transform(child, progress, dependency.getY());
        return true;
    }

    //TODO: change child dimens to parent dimens
    private void transform(CabinetHeaderView child, float progress, float rootHeight) {
        // Goes from 1.0 at progress 0 to 0.7, FINAL_SCALE_FACTOR, at progress 1; progress 0.5
        // gives 0.85.
        float scaleFactor = START_SCALE_FACTOR - (0.3f * progress);
        transformIcon(child.getIconView(), isMinMode, scaleFactor);
        transformPlay(child.getPlayButtonView(), isMinMode, progress);
        float titleDistanceY;
        if (child.getTitleView().getLineCount() > 1) {
            titleDistanceY = mTitleTwoTopMargin + mTitleTwoTopMargin * progress;
        } else {
            titleDistanceY = mTitleTopMargin + mTitleTwoTopMargin * progress;
        }
        transformTitle(child.getTitleView(), isMinMode, titleDistanceY);
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        // The header is made as tall as the scroll view's y offset.
        layoutParams.height = (int) rootHeight;
        child.setLayoutParams(layoutParams);
        hideDescription(child.getDescriptionContainerView(), isMinMode, 1 - progress);
    }

    private boolean isMinMode(View dependency) {
        return dependency.getWidth() < mMinModeWidth;
    }

    private void transformIcon(View v, boolean isMinMode, float scaleFactor) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Width and height are set alike, so the icon stays square.
        layoutParams.height = (int) (mMaxIconSize * (isMinMode ? FINAL_SCALE_FACTOR : scaleFactor));
        layoutParams.width = (int) (mMaxIconSize * (isMinMode ? FINAL_SCALE_FACTOR : scaleFactor));
        layoutParams.setMarginStart((int) (mMaxIconMargin * (isMinMode ? FINAL_SCALE_FACTOR : scaleFactor)));
        v.setLayoutParams(layoutParams);
    }

    private void transformPlay(View v, boolean isMinMode, float progress) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // interpolates the width from max (progress 0) to min (progress 1)
        int width = (int) (mMaxPlayWidth - (mMaxPlayWidth - mMinPlayWidth) * progress);
        layoutParams.width = isMinMode ? mMinPlayWidth : width;
        v.setLayoutParams(layoutParams);
    }

    private void transformTitle(View v, boolean isMinMode, float margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = isMinMode ? 0 : (int) margin;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Alpha runs from 1 when expanded to 0 when collapsed; min mode also sets GONE, so the
     * description takes no layout space.
     */
    private void hideDescription(View v, boolean isMinMode, float alphaProgress) {
        v.setAlpha(isMinMode ? 0f : alphaProgress);
        v.setVisibility(isMinMode ? View.GONE : View.VISIBLE);
    }
}
