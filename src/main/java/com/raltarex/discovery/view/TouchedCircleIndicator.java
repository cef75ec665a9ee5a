/*
 * Circle page indicator whose dots can be tapped. Each new dot is created, spaced, animated, and
 * given a click listener that smooth-scrolls the pager to the page that dot marks. The pager's
 * adapter must be a CircularViewPagerAdapter, because the listener uses it to map the raw pager
 * item to the position the dots show.
 */
package com.raltarex.discovery.view;

import com.samsung.android.game.gamehome.dex.discovery.view.CircularViewPagerAdapter;

import android.animation.Animator;
import android.content.Context;
import androidx.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.ui.CircleIndicator;

public class TouchedCircleIndicator extends CircleIndicator {

    public TouchedCircleIndicator(Context context) {
        super(context);
    }

    public TouchedCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchedCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchedCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void addIndicator(@DrawableRes int backgroundDrawableId,
                                Animator animator, final int position) {

        // A running animator is stopped before it is pointed at the new dot and started again.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(backgroundDrawableId);
        addView(Indicator, getIndicatorWidth(), getIndicatorHeight());
        // addView with a width and height gives the dot LinearLayout params, so the margins can be
        // set on them.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) Indicator.getLayoutParams();
        lp.leftMargin = getIndicatorMargin();
        lp.rightMargin = getIndicatorMargin();
        Indicator.setLayoutParams(lp);
        animator.setTarget(Indicator);
        animator.start();

        // Tapping an indicator jumps the pager to the page it stands for
        Indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = getViewpager().getCurrentItem();
                // Logical position of the current page among the dots.
                int currentPos = ((CircularViewPagerAdapter) getViewpager().getAdapter()).getViewPagerPosition(currentItem);
                // Moves by the difference between positions instead of jumping to position itself.
                // For example, at item 102 showing dot 2, tapping dot 0 gives 102 - (2 - 0) = 100.
                int targetItem = currentItem - (currentPos - position);
                getViewpager().setCurrentItem(targetItem, true);
                // Reports the tap through SAUtilDeX after the page change has been requested.
                SAUtilDeX.sendSALog("406", "4023");
            }
        });

    }
}
