package com.samsung.android.game.gamehome.ui.main.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;

/**
 * Touch listener that turns horizontal drags on the attached view into fake drag events
 * for the ViewPager, published through {@link LiveDataBusHelper}.
 */
public class ViewPagerFakeDragEventEmitter implements View.OnTouchListener {
    /**
     * PAGING_TOUCH_SLOP gates the start of a horizontal drag and SCROLL_TOUCH_SLOP the start of a
     * vertical one. Both are in pixels scaled for the device.
     */
    private final int PAGING_TOUCH_SLOP;
    private final int SCROLL_TOUCH_SLOP;

    /**
     * Determine where we started moving horizontally. Make sure this is in the same coordinate
     * space as other movement x values.
     */
    private float motionStartX;

    /**
     * Determine where we started moving vertically. Make sure this is in the same coordinate
     * space as other movement y values.
     */
    private float motionStartY;

    /**
     * Sets whether a horizontal scroll event is started.
     * If true, we notify the result of the scroll event to the ViewPager.
     */
    private boolean isHorizontalScrollStarted = false;

    /**
     * Sets whether a vertical scroll event is started.
     * If true, further move events are ignored.
     */
    private boolean isVerticalScrollStarted = false;


    /**
     * Replaces any OnTouchListener already on the view. Each attached view gets its own emitter,
     * so gesture state is never shared between views.
     */
    public static void attachTo(View targetView) {
        ViewPagerFakeDragEventEmitter listener = new ViewPagerFakeDragEventEmitter(targetView.getContext());
        targetView.setOnTouchListener(listener);
    }

    private ViewPagerFakeDragEventEmitter(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        PAGING_TOUCH_SLOP = configuration.getScaledPagingTouchSlop();
        SCROLL_TOUCH_SLOP = configuration.getScaledTouchSlop();
    }

    /**
     * Emits fake drag events to the ViewPager while the user drags horizontally on the target View.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Without a parent there is no one to stop intercepting, so the event is left unconsumed
        // and press handling is skipped too.
        ViewParent targetViewParent = view.getParent();
        if (targetViewParent == null) {
            return false;
        }

        // Process View Press.
        processViewPress(view, event);

        // Raw screen coordinates stay comparable across the gesture even if the view itself moves
        // under the finger while the pager slides.
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                motionStartX = rawX;
                motionStartY = rawY;

                isHorizontalScrollStarted = false;
                isVerticalScrollStarted = false;
            } break;

            case MotionEvent.ACTION_MOVE: {
                // Vertical scroll already started. Ignore it.
                if (isVerticalScrollStarted) {
                    // Later moves of a vertical gesture publish nothing.
                    break;
                }

                // Example: 30 px right and 10 px down gives dx 30 and dy 10. This is horizontal if
                // 30 exceeds the paging slop and 15 > 10.
                float dx = Math.abs(rawX - motionStartX);
                float dy = Math.abs(rawY - motionStartY);

                // Horizontal drag event is not started yet. Check it.
                if (!isHorizontalScrollStarted) {
                    // Horizontal movement must clearly dominate vertical movement.
                    if (dx > PAGING_TOUCH_SLOP && dx * 0.5f > dy) {
                        cancelViewPress(view, event);

                        isHorizontalScrollStarted = true;

                        // Keep parents from intercepting the horizontal drag.
                        targetViewParent.requestDisallowInterceptTouchEvent(true);
                    } else if (dy > SCROLL_TOUCH_SLOP) {
                        cancelViewPress(view, event);

                        isVerticalScrollStarted = true;

                        // The gesture is vertical. Tells ViewPager that it's the end of drag.
                        LiveDataBusHelper.publishViewPagerFakeDragFinishEvent(rawX, rawY);

                        // Let parents intercept events again.
                        targetViewParent.requestDisallowInterceptTouchEvent(false);

                        // Leave the rest of the gesture to the parents.
                        return false;
                    }
                }

                // This also runs on the very move that started the drag, so the first drag event
                // carries the position that crossed the slop.
                if (isHorizontalScrollStarted) {
                    LiveDataBusHelper.publishViewPagerFakeDragDragEvent(rawX, rawY);
                }
            } break;

            // A finish event is published on every UP or CANCEL, including plain taps and gestures
            // that already sent one when they turned vertical.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Initializes all.

                isHorizontalScrollStarted = false;

                isVerticalScrollStarted = false;

                // Tells ViewPager that we finish the drag event.
                LiveDataBusHelper.publishViewPagerFakeDragFinishEvent(rawX, rawY);

                targetViewParent.requestDisallowInterceptTouchEvent(false);
            } break;
        }

        // Consumes the event.
        return true;
    }

    /**
     * Processing for press view.
     */
    private void processViewPress(View view, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.drawableHotspotChanged(x, y);
                view.setPressed(true);
            } break;

            case MotionEvent.ACTION_MOVE: {
                view.drawableHotspotChanged(x, y);
            } break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                view.drawableHotspotChanged(x, y);
                view.setPressed(false);

                // Only a tap without a drag counts as a click.
                boolean hasDragged = (isHorizontalScrollStarted || isVerticalScrollStarted);
                // onTouch calls this before it resets the flags, so on ACTION_UP they still
                // describe the gesture that just ended.
                if (e.getAction() == MotionEvent.ACTION_UP && !hasDragged) {
                    view.performClick();
                }
            } break;
        }
    }

    /**
     * Cancels the pressed state of the view.
     */
    private void cancelViewPress(View view, MotionEvent e) {
        // The hotspot uses view-local coordinates, unlike the raw ones used for drag tracking.
        view.drawableHotspotChanged(e.getX(), e.getY());
        view.setPressed(false);
    }
}
