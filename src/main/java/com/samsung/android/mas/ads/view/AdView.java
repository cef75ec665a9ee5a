/*
 * Tracks how much of an ad view is on screen and decides when it counts as seen. Scroll callbacks
 * are passed to a background handler thread that recomputes half-visibility, while attach, size
 * and visibility changes recompute it on the calling thread. Each change in the result is posted
 * to a main-looper handler, which starts or cancels a delayed impression check and then notifies
 * the subclass. Subclasses supply the eligibility test and the delay, startTracking must run
 * before attach, size or visibility changes trigger checks, and both handlers exist only between
 * attach and detach.
 */
package com.samsung.android.mas.ads.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Abstract view which tracks viewability impressions and half visibility of the view.
 */
abstract class AdView extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Message codes for the two handlers: SCROLL_EVENT goes to the scroll thread, and the other
     * two go to the main looper.
     */
    private static final int SCROLL_EVENT = 1;
    private static final int HALF_VISIBLE_EVENT = 2;
    private static final int VIEWABILITY_EVENT = 3;
    private static final String KEY_BUNDLE_HALF_VISIBLE = "bundle_half_visible";

    private OnScrollHandler scrollHandler;
    private MainHandler mainHandler;

    private HandlerThread scrollThread;

    /**
     * Last half-visibility posted to the main handler, so only changes produce messages.
     */
    private boolean halfVisible = false;
    /**
     * Set once per tracking cycle and cleared by startTracking; while it is true checkImpression
     * does nothing.
     */
    private boolean impressionSent = false;
    protected boolean started = false;
    protected boolean attached = false;

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on the main looper when the view becomes half visible. With a zero or negative delay
     * the subclass is asked at once; otherwise a single delayed VIEWABILITY_EVENT is queued, and
     * the hasMessages test keeps later calls from restarting the timer. After detach, mainHandler
     * is null and nothing is queued.
     */
    private void checkImpression() {
        if (impressionSent) return;
        long impressionDelay = getImpressionDelay();
        if (impressionDelay <= 0) {
            if (isImpressionEligible()) {
                markImpressed();
            }
        } else {
            if (mainHandler != null && !mainHandler.hasMessages(VIEWABILITY_EVENT)) {
                mainHandler.sendEmptyMessageDelayed(VIEWABILITY_EVENT, impressionDelay);
            }
        }
    }

    /**
     * Mark that a view's impression has been sent.
     */
    private void markImpressed() {
        impressionSent = true;
    }

    /**
     * Removes any pending impression checks
     */
    private void cancelImpressionCheck() {
        if (mainHandler != null) {
            mainHandler.removeMessages(VIEWABILITY_EVENT);
        }
    }

    /**
     * Implementors should return true to trigger a tracking event.
     *
     * @return true to trigger tracking
     */
    protected abstract boolean isImpressionEligible();

    protected abstract long getImpressionDelay();

    /**
     * Shows or hides the given view.
     *
     * @param view The view to be hidden or shown
     * @param val  true for visible, false for gone
     */
    protected void setViewVisible(View view, boolean val) {
        if (view != null) view.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    /**
     * Pending checks are dropped and halfVisible is cleared, so the next computation posts its
     * result even if the view is already half visible.
     */
    protected void startTracking() {
        started = true;
        if (mainHandler != null) mainHandler.removeMessages(VIEWABILITY_EVENT);
        halfVisible = false;
        impressionSent = false;
        if (attached) {
            updateHalfVisibility();
        }
    }

    /**
     * Synchronized because it runs both on the scroll thread and on the main thread, and because
     * detach nulls mainHandler under the same lock.
     */
    protected synchronized void updateHalfVisibility() {
        int[] coords = new int[2];
        getLocationOnScreen(coords);
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        // The pre-check needs the on-screen origin inside (-width, screen width) and (-height,
        // screen height); a 300-wide view at x = -300 fails.
        int topViewCorner = getWidth() * -1;
        int bottomViewCorner = getHeight() * -1;
        boolean halfVisPreCheck = coords[0] > topViewCorner && coords[0] < deviceWidth &&
                coords[1] > bottomViewCorner && coords[1] < deviceHeight;
        // getGlobalVisibleRect fills in the clipped visible part, and each side must reach half
        // using integer division; a 300x251 view needs 150 by 125 visible.
        Rect rect = new Rect();
        // check if more than half of the width and height of the view is visible
        boolean halfVisLocalVisible = halfVisPreCheck && getVisibility() == View.VISIBLE && getGlobalVisibleRect(rect) &&
                rect.width() >= getWidth() / 2 && rect.height() >= getHeight() / 2;
        // Only a changed result is posted, and any earlier pending HALF_VISIBLE_EVENT is removed
        // first so the main thread acts only on the latest state.
        if (halfVisLocalVisible != halfVisible) {
            halfVisible = halfVisLocalVisible;
            if (mainHandler != null) {
                mainHandler.removeMessages(HALF_VISIBLE_EVENT);
                Message message = mainHandler.obtainMessage(HALF_VISIBLE_EVENT);
                Bundle bundle = message.getData();
                if (bundle == null) bundle = new Bundle();
                bundle.putBoolean(KEY_BUNDLE_HALF_VISIBLE, halfVisible);
                message.setData(bundle);
                mainHandler.sendMessage(message);
            }
        }
    }

    /**
     * Called when the half visibility of the view changes.
     *
     * @param halfVisible True if at least half of both the width and height are visible.
     */
    public abstract void onHalfVisibilityChanged(boolean halfVisible);

    /**
     * Starts listening for scroll changes
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The thread and handlers are created only when none exist and the tree observer is alive;
        // scroll checks then run on the OnScrollThread looper.
        if (scrollHandler == null && getViewTreeObserver().isAlive()) {
            mainHandler = new MainHandler(this);
            scrollThread = new HandlerThread("OnScrollThread");
            scrollThread.start();
            scrollHandler = new OnScrollHandler(this, scrollThread);
            getViewTreeObserver().addOnScrollChangedListener(this);
        }
        // Detach resets halfVisible, so recomputing on reattach posts the current state again.
        if (started) {
            updateHalfVisibility();
        }
    }

    /**
     * Stops listening for scroll changes and releases the handlers
     */
    @Override
    protected synchronized void onDetachedFromWindow() {
        // Teardown mirrors attach: the listener is removed, pending messages are dropped, the
        // thread is quit, the handlers are nulled and halfVisible is reset.
        super.onDetachedFromWindow();
        attached = false;
        if (scrollHandler != null && getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnScrollChangedListener(this);
            scrollHandler.removeMessages(SCROLL_EVENT);
            scrollHandler = null;
            scrollThread.quit();
            scrollThread = null;
            mainHandler.removeMessages(HALF_VISIBLE_EVENT);
            mainHandler.removeMessages(VIEWABILITY_EVENT);
            mainHandler = null;
            halfVisible = false;
        }
    }

    /**
     * Posts a visibility check to the scroll thread
     */
    @Override
    public void onScrollChanged() {
        // The hasMessages test merges a burst of scroll callbacks into at most one pending check.
        if (scrollHandler != null && !scrollHandler.hasMessages(SCROLL_EVENT)) {
            scrollHandler.sendEmptyMessage(SCROLL_EVENT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (started) {
            updateHalfVisibility();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (started) {
            updateHalfVisibility();
        }
    }

    /**
     * Custom handler to handle viewability updates
     */
    private static class MainHandler extends Handler {
        private AdView adView;

        private MainHandler(AdView adView) {
            super(Looper.getMainLooper());
            this.adView = adView;
        }

        @Override
        public void handleMessage(Message msg) {
            // VIEWABILITY_EVENT marks the impression only if the subclass still reports eligible
            // after the delay. HALF_VISIBLE_EVENT reads the new state from its bundle, starts or
            // cancels the delayed check, then tells the subclass.
            switch (msg.what) {
                case VIEWABILITY_EVENT:
                    if (adView.isImpressionEligible()) {
                        adView.markImpressed();
                    }
                    break;
                case HALF_VISIBLE_EVENT:
                    Bundle bundle = msg.getData();
                    boolean halfVisible = bundle.getBoolean(KEY_BUNDLE_HALF_VISIBLE);
                    if (halfVisible) {
                        adView.checkImpression();
                    } else {
                        adView.cancelImpressionCheck();
                    }
                    adView.onHalfVisibilityChanged(halfVisible);
                    break;
            }
        }
    }

    /**
     * Handler to handle scroll events
     */
    private static class OnScrollHandler extends Handler {
        private AdView adView;

        private OnScrollHandler(AdView adView, HandlerThread thread) {
            // Bound to the background thread's looper, so scroll-driven visibility checks run off
            // the main thread.
            super(thread.getLooper());
            this.adView = adView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_EVENT:
                    adView.updateHalfVisibility();
                    break;
            }
        }
    }
}
