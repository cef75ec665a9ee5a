/*
 * Tells the drag framework which page should take a drop, and turns a drag held over the left or
 * right edge zone into a page scroll. Each move event is tested against the two edge rectangles.
 * Entering a zone hands one scroll action to mActionWithDelay, built with DELAY_FOR_SCROLL, and
 * mTargetScrollDirect records that direction. Leaving both zones clears the action. A zone left
 * null by its setter never triggers a scroll.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop;

import android.graphics.Rect;

import com.samsung.android.game.animation.navigation.continuous.drag.DragInfo;
import com.samsung.android.game.animation.navigation.continuous.drag.IDragContainer;
import com.samsung.android.game.animation.navigation.continuous.drag.IDragDispatcher;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.ActionWithDelay;

public class GameTrayDragDispatcher implements IDragDispatcher {
    public static final float BORDER_FOR_SCROLL = 0.1f;
    private static final long DELAY_FOR_SCROLL = 400L;
    private final ActionWithDelay mActionWithDelay = new ActionWithDelay(DELAY_FOR_SCROLL);
    private Rect mRightToScroll;
    private Rect mLeftToScroll;
    private ScrollDirection mTargetScrollDirect = ScrollDirection.NONE;
    private final IPagerAccessor mPagerAccessor;

    public GameTrayDragDispatcher(IPagerAccessor pagerManager) {
        mPagerAccessor = pagerManager;
    }

    public void setLeftToScroll(Rect leftToScroll) {
        mLeftToScroll = leftToScroll;
    }

    public void setRightToScroll(Rect rightToScroll) {
        mRightToScroll = rightToScroll;
    }

    @Override
    public IDragContainer getDragTarget(float x, float y, DragInfo item) {
        // Only the right edge of the left zone is tested horizontally, so any point left of it
        // within its vertical span counts. The left zone is checked first, so a point in both
        // zones scrolls toward START.
        if (mLeftToScroll != null && y <= mLeftToScroll.bottom &&
                y >= mLeftToScroll.top && x <= mLeftToScroll.right) {
            scrollTo(ScrollDirection.START);
        } else if (mRightToScroll != null && y <= mRightToScroll.bottom &&
                y >= mRightToScroll.top && x >= mRightToScroll.left
        ) {
            scrollTo(ScrollDirection.END);
        } else {
            stopScroll();
        }
        // The current page is returned whether or not a scroll was requested.
        return mPagerAccessor.getCurrent();
    }

    private void scrollTo(ScrollDirection direction) {
        // Repeated move events inside the same zone are ignored, so the pending action is not
        // replaced on each event.
        if (mTargetScrollDirect != direction) {
            mTargetScrollDirect = direction;
            mActionWithDelay.doAction(new Runnable() {
                @Override
                public void run() {
                    mPagerAccessor.scrollTo(direction);
                    // Resetting to NONE after the scroll lets the next move event in the same zone
                    // request another page.
                    mTargetScrollDirect = ScrollDirection.NONE;
                }
            });
        }
    }

    private void stopScroll() {
        mActionWithDelay.clearAction();
        mTargetScrollDirect = ScrollDirection.NONE;
    }

}
