/*
 * Grid list that adds keyboard paging and a timed cancel of touch gestures on top of
 * ResizableRecyclerView. Releases of page up, page down, home and end become smooth scrolls. Page
 * distances are measured from the window position of the last visible item, looking inside a
 * nested GridRecycleView when that item is one. For secondary-button presses, a down starts a 200
 * ms timer that sends a cancel copy of the press, and a move past the touch slop cancels at once.
 * An up or a cancel removes the timer.
 */
package com.samsung.android.game.gamehome.dex.launcher.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.dex.base.ResizableRecyclerView;

public class GridRecycleView extends ResizableRecyclerView {

    private static final String TAG = GridRecycleView.class.getSimpleName();
    private PointF downPoint;
    private double touchSlop;

    private void init() {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
        // The scaled touch slop for this display, in pixels, compared against squared distances in
        // isMoveBeyondSlop.
        this.touchSlop = (double) viewConfiguration.getScaledTouchSlop();
        this.downPoint = new PointF();
    }

    public GridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Set through setDraging; while it is true, onGenericMotionEvent refuses scroll events.
     */
    boolean isDraging;

    private boolean isMoveBeyondSlop(PointF downPoint, MotionEvent event) {
        // Compares the squared raw distance with the squared slop to avoid a square root. With a
        // slop of 8, a move of 6 by 6 gives 72 > 64 and counts. A negative raw coordinate never
        // counts.
        return event.getRawX() >= 0.0F && event.getRawY() >= 0.0F && Math.pow(event.getRawX() - downPoint.x, 2.0D) + Math.pow(event.getRawY() - downPoint.y, 2.0D) > Math.pow(this.touchSlop, 2.0D);
    }

    private boolean handleKeyEvent(KeyEvent event) {
        // Only key releases are handled here; presses and repeats go straight to default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean needScroll = false;
            int offset = 0;
            int location[] = new int[2];
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                // Without a layout manager there is nothing to measure, so the key gets default
                // handling.
                return super.dispatchKeyEvent(event);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) {
                int[] contentMeasuredDimension = getScrolledSize();
                getLocationInWindow(location);
                // The offset is negative when the last visible item sits below the grid top. A
                // grid at y 100 and an item at y 700 give -600, which scrolls up by 600.
                offset = location[1] - contentMeasuredDimension[1];
                needScroll = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN) {
                int[] contentMeasuredDimension = getScrolledSize();
                getLocationInWindow(location);
                // This is the same distance made positive, so page down scrolls down by it; 100
                // and 700 give 600.
                offset = Math.abs(location[1] - contentMeasuredDimension[1]);
                needScroll = true;
            }

            if (needScroll) {
                smoothScrollBy(0, offset);
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_HOME) {
                smoothScrollToPosition(0);
                needScroll = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END) {
                // The target is the item count, one past the last index.
                smoothScrollToPosition(layoutManager.getItemCount());
                needScroll = true;
            }

            if (needScroll) {
                int focusItem = getLayoutManager().findLastVisibleItemPosition();
                View view = getLayoutManager().findViewByPosition(focusItem);
                boolean inner = false;
                if (view instanceof GridRecycleView) {
                    inner = true;
                }
                // Focus is pulled back to this grid after any handled scroll key. If the last
                // visible item is itself a nested grid, false is returned and default dispatch is
                // skipped.
                requestFocus();
                if (inner) {
                    return false;
                }
            }

        }
        // Reached for presses, for unhandled keys and for scroll keys whose last visible item is
        // not a nested grid.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent" + event);

        return handleKeyEvent(event);
    }

    private boolean dispatchCancelEvent(MotionEvent event) {
        Log.d(TAG, "makeCancelMotionEvent: cancel");

        // A copy is sent so the caller's event is left unchanged. It goes to the parent dispatch,
        // which bypasses this class's own filtering.
        MotionEvent targetEvent = MotionEvent.obtain(event);
        targetEvent.setAction(MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(targetEvent);
    }

    private int[] getScrolledSize() {
        int focusItem = getLayoutManager().findLastVisibleItemPosition();
        View view = getLayoutManager().findViewByPosition(focusItem);
        int[] location = new int[2];
        if ((view instanceof GridRecycleView)) {
            GridRecycleView childRecycleView = (GridRecycleView) view;
            View lastViwe = childRecycleView.getLastVisibleItem();
            if (lastViwe != null) {
                lastViwe.getLocationInWindow(location);
            }
        } else {
            if (view != null) {
                view.getLocationInWindow(location);
            }
        }
        // Stays {0, 0} when no view exists at the last visible position or the nested grid has no
        // visible item.
        return location;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        // This matches when the secondary button is the sole button pressed, or on any release or
        // cancel, whose button state no longer shows the released button.
        if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (isMoveBeyondSlop(downPoint, event)) {
                    return dispatchCancelEvent(event);
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The raw down point becomes the origin for the slop check on later moves.
                downPoint.x = event.getRawX();
                downPoint.y = event.getRawY();
                startLongPress(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A release or cancel within 200 ms removes the pending cancel, so a quick click
                // passes through untouched.
                cancelLongPressLocal();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void cancelLongPressLocal() {
        Log.d(TAG, "removeCallbackLocal: ---");
        removeCallbacks(longPressRunnable);
    }

    private Runnable longPressRunnable;

    private void startLongPress(final MotionEvent event) {
        Log.d(TAG, "startLongPress: +++");
        // Only the latest runnable is kept, so cancelLongPressLocal removes only the one from the most
        // recent press.
        final MotionEvent downEvent = MotionEvent.obtain(event);
        postDelayed(longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // When the timer fires, the stored copy of the down event is replayed as a cancel
                // and then recycled.
                dispatchCancelEvent(downEvent);
                downEvent.recycle();
            }
        }, 200L);
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        // The cast requires a GridLayoutManager, and every grid lookup in this class goes through
        // it.
        return (GridLayoutManager) super.getLayoutManager();
    }


    public View getLastVisibleItem() {
        int first = getLayoutManager().findFirstVisibleItemPosition();
        int last = getLayoutManager().findLastVisibleItemPosition();
        View target = null;
        // The loop steps one row at a time from the first position and includes last. With first
        // 0, last 11 and span 4, it checks 0, 4 and 8 and returns the view at 8. It returns null
        // when no view is found.
        for (int i = first; i <= last; i = i + getLayoutManager().getSpanCount()) {
            View view = getLayoutManager().findViewByPosition(i);
            if (view != null) {
                target = view;
            }
        }
        return target;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.d(TAG, "onGenericMotionEvent: ");
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            // Returning false leaves the wheel event unconsumed, so the list does not scroll
            // during a drag.
            if (isDraging) {
                return false;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    public void setDraging(boolean draging) {
        isDraging = draging;
        // Touch processing is given the opposite of the drag flag.
        setProcessTouchAllow(!draging);
    }

}
