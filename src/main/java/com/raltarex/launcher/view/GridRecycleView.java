/*
 * RecyclerView restricted to a GridLayoutManager that adds keyboard paging and special handling
 * for secondary-button touches. On a secondary-button press it records the start point and
 * schedules a synthetic cancel after 200 ms; a move beyond the touch slop cancels at once, and a
 * release or cancel removes the pending callback. Page keys scroll by the distance to the last
 * visible item, looking inside a nested GridRecycleView when that item is one, and Home and End
 * scroll to either end. Generic scroll events are ignored while setDraging is on, and height
 * changes go to the size listener.
 */
package com.raltarex.launcher.view;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;

public class GridRecycleView extends RecyclerView {
    private static final String TAG = GridRecycleView.class.getSimpleName();
    private ISizeChangeListener mSizeChangeListener;
    /**
     * Set only through setDraging; while true, generic scroll events are not handled here.
     */
    boolean isDraging;
    private PointF startTouchPosition;
    /**
     * Touch slop in pixels from ViewConfiguration, compared as a squared distance in
     * checkThreshold.
     */
    private double clickThreshold;
    /**
     * Latest pending cancel runnable, replaced on each secondary-button press and removed on
     * release or cancel.
     */
    private Runnable callbackCancelDrag;


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A cancel, including the synthetic one from makeCancelMotionEvent, does not take focus.
        // Any other touch focuses the grid so later page keys reach it.
        if (e.getAction() != MotionEvent.ACTION_CANCEL) {
            requestFocusFromTouch();
        }
        return super.onTouchEvent(e);
    }

    public GridRecycleView(Context context) {
        super(context);
        init();
    }

    public GridRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // requestFocus lands on the grid itself rather than on one of its children.
        setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        clickThreshold = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        startTouchPosition = new PointF();
    }

    /**
     * GridRecyclerView can only be used with a GridLayoutManager.
     *
     * @return GridLayoutManager
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return (GridLayoutManager) super.getLayoutManager();
    }

    /**
     * You should only use a GridLayoutManager.
     *
     * @param layout GridLayoutManager
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        // A null manager also fails this check and throws.
        if (!(layout instanceof GridLayoutManager)) {
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        }
        super.setLayoutManager(layout);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Events whose button state is exactly the secondary button are intercepted, and so is any
        // release or cancel, whose button state no longer shows the released button.
        if (event.getButtonState() == MotionEvent.BUTTON_SECONDARY || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A move gets here only when its button state is the secondary button. Past the slop,
            // the gesture is cancelled and this event is not passed on.
            if (event.getAction() == MotionEvent.ACTION_MOVE && checkThreshold(startTouchPosition, event)) {
                makeCancelMotionEvent(event);
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startTouchPosition.x = event.getRawX();
                startTouchPosition.y = event.getRawY();
                startLongPress(event);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbackLocal();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void removeCallbackLocal() {
        Log.d(TAG, "removeCallbackLocal: ---");
        removeCallbacks(callbackCancelDrag);
    }

    private void startLongPress(MotionEvent event) {
        Log.d(TAG, "startLongPress: +++");
        // The down event is copied because the framework may recycle the original after dispatch;
        // the runnable recycles its copy once the cancel is sent.
        final MotionEvent downEvent = MotionEvent.obtain(event);
        callbackCancelDrag = new Runnable() {
            @Override
            public void run() {
                makeCancelMotionEvent(downEvent);
                downEvent.recycle();
            }
        };
        // If no release, cancel or large move arrives within 200 ms, the press is cancelled.
        postDelayed(callbackCancelDrag, 200);
    }

    private void makeCancelMotionEvent(MotionEvent motionEvent) {
        Log.d(TAG, "makeCancelMotionEvent: cancel");
        MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        // Sending the cancel back through dispatchTouchEvent makes it take the release-or-cancel
        // branch there, which removes the pending callback.
        dispatchTouchEvent(cancelEvent);
    }


    private boolean checkThreshold(PointF startTouchPosition, MotionEvent currentEvent) {
        boolean isThreshold = false;
        // A negative raw coordinate never counts as past the threshold.
        if (currentEvent.getRawX() < 0 || currentEvent.getRawY() < 0) {
            return false;
        }
        float x0 = startTouchPosition.x;
        float y0 = startTouchPosition.y;
        float x = currentEvent.getRawX();
        float y = currentEvent.getRawY();
        // Squared distances avoid a square root. With a slop of 8, a move from (100,100) to
        // (105,107) gives 25+49=74, which is more than 64, so it counts.
        if (Math.pow(x - x0, 2) + Math.pow(y - y0, 2) > Math.pow(clickThreshold, 2)) {
            isThreshold = true;
        }
        return isThreshold;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        Log.d(TAG, "onGenericMotionEvent: ");
        if (event.getAction() == MotionEvent.ACTION_SCROLL && isDraging) {
            return false;
        }
        return super.onGenericMotionEvent(event);
    }

    public void setDraging(boolean draging) {
        isDraging = draging;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only height changes are forwarded; a change in width alone reaches no listener.
        if (h != oldh && mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setSizeChangeListener(ISizeChangeListener sizeChangeListener) {
        this.mSizeChangeListener = sizeChangeListener;
    }

    /**
     * Steps one span at a time from the first visible position and returns the last attached view,
     * or null if there is none. With first 0, last 9 and span 4 it checks 0, 4 and 8. The bound is
     * inclusive, so a row that starts exactly at the last position is checked too.
     */
    public View getLastVisibleItem() {
        int firstPosition = getLayoutManager().findFirstVisibleItemPosition();
        int lastPosition = getLayoutManager().findLastVisibleItemPosition();

        View view = null;
        for (int position = firstPosition; position <= lastPosition; position = position + getLayoutManager().getSpanCount()) {
            View child = getLayoutManager().findViewByPosition(position);
            if (child != null) {
                view = child;
            }
        }
        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent" + event);
        return dispatchScrollKeyEvent(event);
    }

    /**
     * Returns the window position of the last visible item, or of the last visible item inside it
     * when that item is itself a GridRecycleView. It stays {0, 0} when no view is found.
     */
    private int[] getScrolledSize() {
        int last = getLayoutManager().findLastVisibleItemPosition();
        View view = getLayoutManager().findViewByPosition(last);
        View viewCh;
        int[] pView = new int[2];
        if (view instanceof GridRecycleView) {
            viewCh = ((GridRecycleView) view).getLastVisibleItem();
            if (viewCh != null) {
                viewCh.getLocationInWindow(pView);
            }
        } else if (view != null) {
            view.getLocationInWindow(pView);
        }
        return pView;
    }

    private boolean dispatchScrollKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            boolean scrolled = false;
            int[] pView;
            int[] posRoot = new int[2];
            GridLayoutManager layoutManager = getLayoutManager();
            // Without a layout manager, the key gets only the default handling.
            if (layoutManager == null) {
                return super.dispatchKeyEvent(event);
            }
            int scrolledSize = 0;
            if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_UP) {
                pView = getScrolledSize();
                getLocationInWindow(posRoot);
                // With this grid at window y 100 and the last visible item at y 700, Page Up
                // scrolls by -600 and Page Down by 600. Math.abs keeps Page Down positive even
                // when the item lies above the grid's top.
                scrolledSize = posRoot[1] - pView[1];
                scrolled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_PAGE_DOWN) {
                pView = getScrolledSize();
                getLocationInWindow(posRoot);
                scrolledSize = Math.abs(posRoot[1] - pView[1]);
                scrolled = true;
            }
            if (scrolled) {
                smoothScrollBy(0, scrolledSize);
            }

            boolean skip = false;
            if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_HOME) {
                smoothScrollToPosition(0);
                scrolled = true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MOVE_END) {
                smoothScrollToPosition(layoutManager.getItemCount());
                scrolled = true;
            }

            // After any page, Home or End key the grid requests focus. When the last visible child
            // is a nested GridRecycleView, the method returns false and the default handling is
            // skipped.
            if (scrolled) {
                int pos = getLayoutManager().findLastVisibleItemPosition();
                View view = getLayoutManager().findViewByPosition(pos);

                if (view instanceof GridRecycleView) {
                    skip = true;
                }
                requestFocus();
                if (skip) {
                    return false;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }


}
