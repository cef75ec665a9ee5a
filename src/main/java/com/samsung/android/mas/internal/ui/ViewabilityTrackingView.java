/*
 * Tracks whether an ad view is viewable and whether an impression has been recorded, while
 * subclasses supply the impression delay, the eligibility test and whether tracking is allowed.
 * Tracking starts only once the view is attached and onAdChanged has run: a main-looper handler is
 * created and scroll and layout listeners are registered. Layout, scroll, size, visibility and
 * focus callbacks then post a single coalesced check that combines on-screen visibility, a
 * half-size test and overlap detection. A change to viewable starts a delayed impression message
 * and a change to not viewable cancels it. Detaching removes the listeners, drops the handler and
 * reports not viewable if needed.
 */
package com.samsung.android.mas.internal.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.samsung.android.mas.internal.utils.view.OverlappingViewDetector;
import com.samsung.android.mas.internal.utils.view.ViewUtils;
import com.samsung.android.mas.utils.DevLogger;
import com.samsung.android.mas.utils.Logger;

abstract public class ViewabilityTrackingView extends FrameLayout implements
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {
    private static final int MSG_CHECK_VIEWABILITY = 1;
    private static final int MSG_CHECK_IMPRESSION = 11;

    /**
     * Non-null only while tracking is active; its presence gates viewability checks and impression
     * timers.
     */
    private ViewabilityHandler viewabilityHandler;
    protected boolean attached = false;
    /**
     * Last reported state; the handler calls handleViewabilityChanged only when a fresh check
     * differs from it.
     */
    private boolean viewable = false;
    protected boolean adReady = false;
    /**
     * Once true, scheduleImpression does nothing until onAdChanged resets it.
     */
    private boolean impressionSent = false;
    protected boolean windowFocusForced = false;
    /**
     * Passed to ViewUtils.isGloballyVisible, and the same rect is then read by
     * isLargeEnoughVisible and the overlap detector within one check.
     */
    protected final Rect visibleRect = new Rect();

    public ViewabilityTrackingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void startViewabilityTracking() {
        // The null-handler test stops listeners being added twice, since both onAttachedToWindow
        // and onAdChanged call this.
        if (canTrackViewability() && attached && adReady && viewabilityHandler == null &&
                getViewTreeObserver().isAlive()) {
            viewabilityHandler = new ViewabilityHandler(this);
            getViewTreeObserver().addOnScrollChangedListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private void checkViewability() {
        if (!canTrackViewability() || !adReady || viewabilityHandler == null) {
            return;
        }
        // Coalesces bursts of scroll and layout events into at most one pending check.
        if (!viewabilityHandler.hasMessages(MSG_CHECK_VIEWABILITY)) {
            viewabilityHandler.sendEmptyMessage(MSG_CHECK_VIEWABILITY);
        }
    }

    private void scheduleImpression() {
        if (impressionSent) {
            return;
        }
        long delay = getImpressionDelay();
        // With no delay the impression is recorded at once if eligible; if it is not eligible, it
        // is tried again only on the next change to viewable.
        if (delay <= 0) {
            if (isImpressionEligible()) {
                markImpressionSent();
            }
        } else {
            if (viewabilityHandler != null) {
                // An existing timer is kept rather than restarted; with a delay of 1000 ms, the
                // check runs one second after becoming viewable unless losing viewability cancels
                // it first.
                if (!viewabilityHandler.hasMessages(MSG_CHECK_IMPRESSION)) {
                    viewabilityHandler.sendEmptyMessageDelayed(MSG_CHECK_IMPRESSION, delay);
                }
            }
        }
    }

    public static class ViewabilityHandler extends Handler {
        private final ViewabilityTrackingView adView;

        private ViewabilityHandler(ViewabilityTrackingView adView) {
            // The main looper makes every check run on the UI thread, where view geometry may be
            // read.
            super(Looper.getMainLooper());
            this.adView = adView;
        }

        private boolean checkOverlap() {
            long begin = SystemClock.elapsedRealtime();
            boolean isOverlapped = new OverlappingViewDetector(adView, adView.visibleRect).isOverlapped();
            logOverlapTime(SystemClock.elapsedRealtime() - begin);
            return isOverlapped;
        }

        private void logOverlapTime(long overlapTime) {
            if (overlapTime > 100) {
                Logger.debug("AdView", "time taken to check view overlapping : " + overlapTime);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_VIEWABILITY:
                    // The overlap detector runs only when the view is already on screen, because
                    // of the short-circuit.
                    boolean viewable = adView.isViewableOnScreen() && !checkOverlap();
                    if (viewable != adView.viewable) {
                        adView.handleViewabilityChanged(viewable);
                    }
                    break;
                case MSG_CHECK_IMPRESSION:
                    // When the timer fires, only eligibility is tested, not viewability; losing
                    // viewability before then removes this message.
                    if (adView.isImpressionEligible()) {
                        adView.markImpressionSent();
                    }
                    break;
            }
        }
    }

    public boolean isRectOnScreen(Rect rect) {
        int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Strict comparisons count a rect that only touches the display edge as off screen; for
        // example, top 1920 on a 1920-pixel-high display gives false.
        return (rect.bottom > 0 && rect.top < displayHeight) &&
                (rect.right > 0 && rect.left < displayWidth);
    }

    private void handleViewabilityChanged(boolean viewable) {
        this.viewable = viewable;
        DevLogger.error("AdView", "handleAdViewabilityChanged " + viewable);
        if (viewable) {
            scheduleImpression();
        } else {
            cancelImpressionTimer();
        }
        onAdViewabilityChanged(viewable);
    }

    private void releaseHandler() {
        // Callers check for a null handler before calling this.
        viewabilityHandler.removeMessages(MSG_CHECK_VIEWABILITY);
        viewabilityHandler.removeMessages(MSG_CHECK_IMPRESSION);
        viewabilityHandler = null;
    }

    private void resetViewability() {
        // Reports only a true-to-false change, so detaching an already non-viewable view sends no
        // callback.
        if (viewable) {
            viewable = false;
            DevLogger.error("AdView", "handleAdViewabilityChangedFalseIfNeeded");
            onAdViewabilityChanged(viewable);
        }
    }

    private void markImpressionSent() {
        impressionSent = true;
    }

    private void cancelImpressionTimer() {
        if (viewabilityHandler != null) {
            viewabilityHandler.removeMessages(MSG_CHECK_IMPRESSION);
        }
    }

    private void unregisterListeners() {
        if (viewabilityHandler == null || !getViewTreeObserver().isAlive()) {
            return;
        }
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        releaseHandler();
    }

    public boolean isViewableNow() {
        return viewable;
    }

    public boolean isViewableOnScreen() {
        // A forced-focus flag stands in for real window focus, for example in a window that does
        // not take focus.
        if (!hasWindowFocus() && !windowFocusForced) {
            return false;
        }
        if (!isShown()) {
            return false;
        }
        if (!ViewUtils.isGloballyVisible(this, visibleRect)) {
            return false;
        }
        return isLargeEnoughVisible();
    }

    public abstract long getImpressionDelay();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;

        startViewabilityTracking();
        checkViewability();
        DevLogger.debug("AdView", "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        // Unregistering first also removes any pending impression timer along with the handler.
        unregisterListeners();
        resetViewability();
        DevLogger.debug("AdView", "onDetachedFromWindow");
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        checkViewability();
        DevLogger.debug("AdView", "onSizeChanged");
    }

    public boolean isLargeEnoughVisible() {
        // Each visible dimension must reach half the view's size, using integer division: a
        // 300x250 view needs at least 150x125 visible.
        return isRectOnScreen(visibleRect) &&
                visibleRect.width() >= getWidth() / 2 &&
                visibleRect.height() >= getHeight() / 2;
    }

    public boolean isImpressionSent() {
        return impressionSent;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        checkViewability();
        DevLogger.debug("AdView", "onWindowFocusChanged " + hasWindowFocus);
    }

    public void onWindowFocusTrueForced(boolean windowFocus) {
        this.windowFocusForced = windowFocus;
        // Clearing the flag does not trigger a check; the next callback evaluates without it.
        if (windowFocusForced) {
            checkViewability();
        }
    }

    @Override
    public void onGlobalLayout() {
        checkViewability();
        DevLogger.debug("AdView", "onGlobalLayout");
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        checkViewability();
        DevLogger.debug("AdView", "onVisibilityChanged");
    }

    @Override
    public void onScrollChanged() {
        checkViewability();
        DevLogger.debug("AdView", "onScrollChanged");
    }

    public abstract void onAdViewabilityChanged(boolean adViewable);

    public abstract boolean canTrackViewability();

    public abstract boolean isImpressionEligible();

    public void onAdChanged() {
        adReady = true;
        // A timer from the previous ad must not record an impression for the new one.
        if (viewabilityHandler != null) {
            viewabilityHandler.removeMessages(MSG_CHECK_IMPRESSION);
        }
        // The reset is silent, so the next check that finds the view viewable counts as a change
        // and starts a fresh impression timer.
        viewable = false;
        impressionSent = false;
        startViewabilityTracking();
        // If not yet attached, the first check waits for onAttachedToWindow.
        if (attached) {
            checkViewability();
        }
        DevLogger.debug("AdView", "onAdChanged");
    }

}
