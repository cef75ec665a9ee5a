package com.samsung.android.game.gamehome.ui.main.util;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;

/**
 * A helper class that helps ViewPager process fake drag events.
 */
public class ViewPagerFakeDragEventHandler {
    private ViewPagerFakeDragEventHandler() { }

    /**
     * Static state is shared by every pager and both overloads, so only one fake drag can be
     * tracked at a time.
     */
    private static boolean isFakeDragStarted = false;

    /**
     * The down time of the current fake gesture. Every later event reuses it so ViewPager sees one
     * continuous gesture.
     */
    private static long fakeDownEventTime;

    private static float fakeEventPrevX;

    public static void handleEvent(ViewPager pager, LiveDataBusHelper.ViewPagerFakeDragEvent event) {
        if (event == null) {
            return;
        }

        float x = event.getX();
        float y = event.getY();

        if (event.isDragging()) {
            if (!isFakeDragStarted) {
                isFakeDragStarted = true;
                sendFakeTouchDownEvent(pager, x, y);
            }

            sendFakeTouchMoveEvent(pager, x, y);
        } else {
            isFakeDragStarted = false;
            // An UP is sent here whether or not a DOWN was sent, using the last stored down time.
            sendFakeTouchUpEvent(pager, x, y);
        }
    }

    /**
     * Sends a fake ACTION_DOWN event to the ViewPager when a user drag has started.
     */
    private static void sendFakeTouchDownEvent(ViewPager pager, float x, float y) {
        long fakeEventTime = getFakeEventTime();
        fakeDownEventTime = fakeEventTime;
        sendFakeMotionEvent(pager, fakeEventTime, MotionEvent.ACTION_DOWN, x, y);
    }

    /**
     * Sends a fake ACTION_MOVE event to the ViewPager while a user drag is in progress.
     */
    private static void sendFakeTouchMoveEvent(ViewPager pager, float x, float y) {
        long fakeEventTime = getFakeEventTime();
        sendFakeMotionEvent(pager, fakeEventTime, MotionEvent.ACTION_MOVE, x, y);
    }

    /**
     * Sends a fake ACTION_UP event to the ViewPager when a user drag has finished.
     */
    private static void sendFakeTouchUpEvent(ViewPager pager, float x, float y) {
        long fakeEventTime = getFakeEventTime();
        sendFakeMotionEvent(pager, fakeEventTime, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Sends a MotionEvent to the ViewPager.
     */
    private static void sendFakeMotionEvent(ViewPager pager, long eventTime, int action, float x, float y) {
        // The event is recycled once onTouchEvent returns, so the pager must not keep a reference
        // to it.
        MotionEvent event = MotionEvent.obtain(fakeDownEventTime, eventTime, action, x, y, 0);
        pager.onTouchEvent(event);
        event.recycle();
    }

    /**
     * @return the current uptime in milliseconds. Here the "uptime" is elapsed in milliseconds
     *         since the system boot, but it does not include time spent in deep sleep.
     */
    private static long getFakeEventTime() {
        return SystemClock.uptimeMillis();
    }


    /**
     * Uses {@link ViewPager2#beginFakeDrag()}, {@link ViewPager2#fakeDragBy(float)} and
     * {@link ViewPager2#endFakeDrag()} instead of fake touch events.
     */
    public static void handleEvent(ViewPager2 pager, LiveDataBusHelper.ViewPagerFakeDragEvent event) {
        // Unlike the ViewPager overload, a null event is not tolerated here.
        float x = event.getX();

        if (event.isDragging()) {
            if (!isFakeDragStarted) {
                isFakeDragStarted = true;
                pager.beginFakeDrag();
                fakeEventPrevX = x;
            }

            // fakeDragBy takes a delta, not a position. Example: previous x 100 and new x 130 give
            // 30. The move that begins the drag always gives 0.
            float offsetX = x - fakeEventPrevX;

            pager.fakeDragBy(offsetX);

            fakeEventPrevX = x;
        } else {
            isFakeDragStarted = false;
            pager.endFakeDrag();
        }
    }
}
