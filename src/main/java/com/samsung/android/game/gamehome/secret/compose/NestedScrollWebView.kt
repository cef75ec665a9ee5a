/*
 * Routes a WebView's touch and fling scrolling through the AndroidX nested scrolling helper, so a
 * parent can consume vertical movement both before and after the page. onTouchEvent tracks
 * one-finger gestures and picks an axis once the touch slop is passed. It then splits each
 * vertical move between the parent's pre-scroll, the page's remaining range and the parent's
 * post-scroll, and feeds the page rewritten events so the page scrolls only by its allowed share.
 * On release, an OverScroller fling is stepped frame by frame in flingRunnable, with each step
 * offered to the parent first. The flags webOwnsVerticalScroll and scrollLocked, set from outside,
 * either bypass this handling or freeze page scrolling.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeProvider
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import app.gamehome.callbacks.OverScrollState
import app.weltevel.AccessibilityNodeProviderWrapper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * WebView that takes part in nested scrolling: vertical drags are shared with the nested
 * scrolling parent, horizontal drags are passed to the page unchanged.
 */
class NestedScrollWebView(context: Context) : WebView(context),
    NestedScrollingChild3 {
    private val nestedScrollHelper = NestedScrollingChildHelper(this)
    /**
     * Scratch arrays are shared by every dispatch and reset before each one; index 1 of
     * nestedConsumed receives the pixels the parent consumed vertically.
     */
    private val nestedConsumed = IntArray(2)
    private val nestedOffsets = IntArray(2)
    /**
     * Flings start at position 0 with no bounds. Only the change in currY between frames is used,
     * and nestedScrollAccumulator tracks how much of it has been applied.
     */
    private val scroller = OverScroller(context)
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val overScrollState = OverScrollState()
    val visibleRect = Rect()
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set by a tracked DOWN and cleared on UP, CANCEL or a second pointer. While it is false,
     * non-DOWN events bypass the splitting logic.
     */
    private var touchTracking = false
    /**
     * True while the page holds a DOWN with no CANCEL or UP after it. It gates whether later
     * events reach super.onTouchEvent, and whether a synthetic DOWN must be sent first.
     */
    private var downDispatched = false
    /**
     * Reset to UNDECIDED on each tracked DOWN and fixed once the finger passes the touch slop.
     */
    private var gestureAxis = GestureAxis.UNDECIDED
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The y position fed to the page. It moves only by the page's allowed share of each drag, so
     * the page scrolls by exactly that share and no more.
     */
    var lastTouchY = 0f
    /**
     * The screen y up to which finger movement has already been handed out. Each vertical move
     * computes its delta from here.
     */
    private var lastRawY = 0f
    /**
     * The fling scroller position already applied. It is reset to 0 when a fling starts.
     */
    var nestedScrollAccumulator = 0
    /** Reset by the accessibility provider before it posts the settle step. */
    var savedScrollY = 0

    /**
     * Decides for a drag delta whether the nested scrolling parent may pre-scroll it
     * before the page scrolls.
     */
    var shouldDispatchNestedPreScroll: ((Int) -> Boolean)? = null
    /**
     * Invoked when a fling runs out, when a vertical release is too slow to fling, and by
     * settleRunnable.
     */
    var onFlingFinished: (() -> Unit)? = null
    var onScrollYChanged: ((Int) -> Unit)? = null

    init {
        // Goes through the override below, so the helper's flag is set, not WebView's own.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollHelper.isNestedScrollingEnabled

    /**
     * Overloads without a type default to TYPE_TOUCH. Fling code passes TYPE_NON_TOUCH explicitly.
     */
    override fun startNestedScroll(axes: Int): Boolean = startNestedScroll(axes, ViewCompat.TYPE_TOUCH)

    override fun startNestedScroll(axes: Int, type: Int): Boolean =
        nestedScrollHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrollHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(): Boolean = hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)

    override fun hasNestedScrollingParent(type: Int): Boolean =
        nestedScrollHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean = dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        ViewCompat.TYPE_TOUCH
    )

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = nestedScrollHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow,
        type
    )

    /**
     * This variant is the one used by scrollWithNestedParent. Its consumed array lets the parent
     * report how much of the unconsumed delta it took.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        nestedScrollHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    /**
     * Offers a vertical delta to the parent before the page moves and returns the part the parent
     * consumed. A positive delta moves toward larger scrollY. For example, a delta of 30 with the
     * parent taking 12 returns 12.
     */
    private fun preScrollWithNestedParent(delta: Int, type: Int): Int {
        nestedConsumed.fill(0)
        nestedOffsets.fill(0)
        dispatchNestedPreScroll(0, delta, nestedConsumed, nestedOffsets, type)
        return nestedConsumed[1]
    }

    private fun remainingScrollRange(): Int = (computeVerticalScrollRange() - computeVerticalScrollExtent() - scrollY)
        .coerceAtLeast(0)

    /**
     * Drops any posted settle step, stops a running fling and releases the tracker, so no frame
     * callbacks or pooled trackers outlive the attachment.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(settleRunnable)
        stopFling()
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }

    /**
     * Declines every request without passing it to the parent, so the page cannot scroll ancestors
     * through this path.
     */
    override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean): Boolean = false

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollYChanged?.invoke(t)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While the page owns vertical scrolling, or a gesture already went to the page,
        // events are passed straight through.
        if (!touchTracking && (webOwnsVerticalScroll || (downDispatched && event.actionMasked != MotionEvent.ACTION_DOWN))) {
            // A pass-through DOWN stops any fling and blocks parent interception until the
            // matching UP or CANCEL.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stopFling()
                    downDispatched = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    downDispatched = false
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            return super.onTouchEvent(event)
        }
        // The copy is shifted by rawY - y so the tracker measures screen coordinates, which do not
        // change when the parent moves this view.
        val recoverRawToContent = { source: MotionEvent ->
            MotionEvent.obtain(source).apply {
                offsetLocation(0f, source.rawY - source.y)
            }
        }
        // The tracker is created lazily per gesture, and the shifted copy is recycled right after
        // it is recorded.
        velocityTracker = (velocityTracker ?: VelocityTracker.obtain()).also { tracker ->
            val movementEvent = recoverRawToContent(event)
            tracker.addMovement(movementEvent)
            movementEvent.recycle()
        }
        // A second pointer ends tracking and the nested scroll for the rest of the gesture. The
        // page sees the event only if it already holds a DOWN; otherwise the event is swallowed.
        if (event.pointerCount > 1) {
            touchTracking = false
            stopNestedScroll()
            velocityTracker?.recycle()
            velocityTracker = null
            return if (downDispatched) super.onTouchEvent(event) else true
        }
        // Events of a gesture that is not tracked here go to the page as they are.
        if (!touchTracking && event.actionMasked != MotionEvent.ACTION_DOWN) {
            val handled = super.onTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                parent?.requestDisallowInterceptTouchEvent(false)
                downDispatched = false
                velocityTracker?.recycle()
                velocityTracker = null
            }
            return handled
        }
        // Works on a copy because its location is rewritten before forwarding; every path below
        // recycles it.
        val event = MotionEvent.obtain(event)
        when (event.actionMasked) {
            // This DOWN reaches the page unchanged at the end of the method, because
            // downDispatched is set here and lastTouchY starts at the real y.
            MotionEvent.ACTION_DOWN -> {
                stopFling()
                touchTracking = true
                downDispatched = true
                parent?.requestDisallowInterceptTouchEvent(true)
                gestureAxis = GestureAxis.UNDECIDED
                downRawX = event.rawX
                downRawY = event.rawY
                lastRawY = event.rawY
                lastTouchY = event.y
                nestedScrollHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are swallowed while locked, but lastRawY follows the finger, so unlocking
                // does not apply the skipped distance all at once.
                if (scrollLocked) {
                    lastRawY = event.rawY
                    event.recycle()
                    return true
                }
                // Inside the slop the page still receives moves, pinned at lastTouchY so it cannot
                // scroll vertically. For example, with a slop of 8, a move of dx 10 and dy 4 picks
                // HORIZONTAL.
                if (gestureAxis == GestureAxis.UNDECIDED) {
                    val horizontal = abs(event.rawX - downRawX)
                    val vertical = abs(event.rawY - downRawY)
                    if (max(horizontal, vertical) > touchSlop) {
                        gestureAxis = if (horizontal > vertical) {
                            GestureAxis.HORIZONTAL
                        } else {
                            GestureAxis.VERTICAL
                        }
                    } else {
                        event.offsetLocation(0f, lastTouchY - event.y)
                        return super.onTouchEvent(event).also { event.recycle() }
                    }
                }
                if (gestureAxis == GestureAxis.HORIZONTAL) {
                    event.offsetLocation(0f, lastTouchY - event.y)
                    return super.onTouchEvent(event).also { event.recycle() }
                }
                // A finger moving up by 20 px gives +20, toward larger scrollY; moving down gives
                // a negative delta.
                val desiredDelta = (lastRawY - event.rawY).roundToInt()
                val preConsumed = if (shouldDispatchNestedPreScroll?.invoke(desiredDelta) == true) {
                    preScrollWithNestedParent(
                        desiredDelta,
                        ViewCompat.TYPE_TOUCH
                    )
                } else {
                    0
                }
                // For example, desiredDelta 50 with the parent pre-consuming 10 and 25 px left in
                // the page gives webDelta 40, allowedDelta 25 and overflow 15.
                val webDelta = desiredDelta - preConsumed
                val allowedDelta = clampScrollDelta(webDelta)
                val overflow = webDelta - allowedDelta
                // Once the parent consumed part of the drag, cancel the gesture the page already received.
                if (preConsumed != 0 && downDispatched) {
                    cancelPendingTouch(event)
                }
                // Upward overflow beyond the page's range is offered to the parent for pre-scrolling.
                val postParentConsumed = if (overflow < 0) {
                    preScrollWithNestedParent(
                        overflow,
                        ViewCompat.TYPE_TOUCH
                    )
                } else {
                    0
                }
                // Whatever neither the page nor the parent's pre-scroll took is reported to the
                // parent as unconsumed in the post-scroll dispatch.
                val remaining = overflow - postParentConsumed
                // When the page cannot move it gets no event, but lastRawY still advances by the
                // full delta, so movement the parent consumed is never replayed to the page.
                if (allowedDelta == 0) {
                    scrollWithNestedParent(0, remaining, ViewCompat.TYPE_TOUCH)
                    lastRawY -= desiredDelta
                    event.recycle()
                    return true
                }
                // After a cancel, a synthetic DOWN at the pinned y restarts the page's gesture
                // before it scrolls again.
                if (!downDispatched) {
                    MotionEvent.obtain(event).apply {
                        action = MotionEvent.ACTION_DOWN
                        offsetLocation(0f, lastTouchY - event.y)
                        super.onTouchEvent(this)
                    }.recycle()
                    downDispatched = true
                }
                // Shifting the fed y against the drag makes the page scroll by allowedDelta. For
                // example, lastTouchY 300 with allowedDelta 25 feeds the event at y 275.
                lastTouchY -= allowedDelta
                event.offsetLocation(0f, lastTouchY - event.y)
                val handled = super.onTouchEvent(event)
                // The post-scroll is reported after the page has moved, so the parent sees the
                // page's consumed share alongside the rest.
                scrollWithNestedParent(allowedDelta, remaining, ViewCompat.TYPE_TOUCH)
                lastRawY -= desiredDelta
                event.recycle()
                return handled
            }

            MotionEvent.ACTION_CANCEL -> {
                event.offsetLocation(0f, lastTouchY - event.y)
            }

            MotionEvent.ACTION_UP -> {
                // A release counts as a vertical drag only when the axis is not horizontal and the
                // finger travelled more than the slop from DOWN. In that case the page gets CANCEL
                // instead of UP, and the fling is run here.
                if (gestureAxis != GestureAxis.HORIZONTAL && abs(event.rawY - downRawY) > touchSlop) {
                    if (downDispatched) {
                        cancelPendingTouch(event)
                    }
                    val flinging = velocityTracker?.run {
                        // Velocity is measured in px per second and capped at maxFlingVelocity. It
                        // is negated because an upward finger (negative yVelocity) must move
                        // toward larger scrollY, matching the sign of desiredDelta.
                        computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                        startFling(-yVelocity)
                    } ?: false
                    if (!flinging) onFlingFinished?.invoke()
                }
                event.offsetLocation(0f, lastTouchY - event.y)
            }
        }
        // DOWN, CANCEL and short UPs end here. If the page's gesture was already cancelled, the
        // event is consumed without reaching the page.
        val handled = if (downDispatched) super.onTouchEvent(event) else true
        // Ending the gesture clears all per-gesture state, so the next DOWN starts fresh.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
            stopNestedScroll(ViewCompat.TYPE_TOUCH)
            touchTracking = false
            downDispatched = false
            velocityTracker?.recycle()
            velocityTracker = null
        }
        event.recycle()
        return handled
    }

    /**
     * Returns false below the minimum velocity, leaving the caller to report that the fling
     * finished. The scroller has no bounds, so each step is limited by clampScrollDelta and the
     * parent instead.
     */
    private fun startFling(velocityY: Float): Boolean {
        if (abs(velocityY) < minFlingVelocity) return false
        nestedScrollAccumulator = 0
        overScrollState.offset = 0
        nestedScrollHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
        val initialVelocity = velocityY.roundToInt()
        scroller.fling(
            0,
            0,
            0,
            initialVelocity,
            0,
            0,
            Int.MIN_VALUE,
            Int.MAX_VALUE
        )
        postOnAnimation(flingRunnable)
        return true
    }

    /**
     * Each frame, the step is currY minus the amount already applied. The parent pre-scrolls
     * first, the page scrolls its clamped share, and the rest goes to the parent as unconsumed.
     * For example, currY 120 after 90 applied gives a delta of 30; if the parent takes 5 and the
     * page has 10 left, scrollBy gets 10 and 15 is unconsumed. Frames are reposted until the
     * scroller finishes.
     */
    private val flingRunnable = object : Runnable {
        override fun run() {
            if (!scroller.computeScrollOffset()) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
                onFlingFinished?.invoke()
                return
            }
            val currentY = scroller.currY
            var delta = currentY - nestedScrollAccumulator
            nestedScrollAccumulator = currentY
            delta -= preScrollWithNestedParent(delta, ViewCompat.TYPE_NON_TOUCH)
            val allowedDelta = clampScrollDelta(delta)
            if (allowedDelta != 0) {
                scrollBy(0, allowedDelta)
            }
            scrollWithNestedParent(allowedDelta, delta - allowedDelta, ViewCompat.TYPE_NON_TOUCH)
            postOnAnimation(this)
        }
    }

    /**
     * Called at every DOWN and on detach. It drops the pending frame, aborts the scroller and ends
     * the non-touch nested scroll.
     */
    fun stopFling() {
        removeCallbacks(flingRunnable)
        if (!scroller.isFinished) scroller.abortAnimation()
        overScrollState.offset = 0
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    /**
     * Sends the page a CANCEL at the pinned y and records that the page holds no live gesture, so
     * the next allowed move sends a fresh DOWN.
     */
    private fun cancelPendingTouch(event: MotionEvent) {
        MotionEvent.obtain(event).apply {
            action = MotionEvent.ACTION_CANCEL
            offsetLocation(0f, lastTouchY - event.y)
            super.onTouchEvent(this)
            recycle()
        }
        downDispatched = false
    }

    /**
     * Limits the delta so scrollY stays within 0..maxScroll. For example, with scrollY 100 and
     * maxScroll 400, a delta of 500 becomes 300 and a delta of -150 becomes -100. It returns 0
     * while locked.
     */
    private fun clampScrollDelta(delta: Int): Int {
        if (scrollLocked) {
            return 0
        }
        val maxScroll = (computeVerticalScrollRange() - computeVerticalScrollExtent()).coerceAtLeast(0)
        return delta.coerceIn(-scrollY, maxScroll - scrollY)
    }

    /**
     * Reports the page's consumed share and the leftover as unconsumed, then returns what the
     * parent took of the leftover.
     */
    private fun scrollWithNestedParent(consumedY: Int, unconsumedY: Int, type: Int): Int {
        nestedConsumed.fill(0)
        nestedOffsets.fill(0)
        dispatchNestedScroll(0, consumedY, 0, unconsumedY, nestedOffsets, type, nestedConsumed)
        return nestedConsumed[1]
    }

    val settleRunnable = Runnable {
        onFlingFinished?.invoke()
    }

    /**
     * Wraps the WebView's provider, reusing the wrapper while super returns the same instance and
     * building a new one when that instance changes. Returns null when super has no provider.
     */
    override fun getAccessibilityNodeProvider(): AccessibilityNodeProvider? {
        val base = super.getAccessibilityNodeProvider() ?: return null
        val cache = accessibilityNodeProviderCache
        if (cache != null && cache.delegate === base) return cache
        return AccessibilityNodeProviderWrapper(this, base).also { accessibilityNodeProviderCache = it }
    }

    private var accessibilityNodeProviderCache: AccessibilityNodeProviderWrapper? = null

    var onAccessibilityFocused: ((Int) -> Unit)? = null
    var onAccessibilityTraversalEnd: (() -> Unit)? = null

    /**
     * scrollLocked makes clampScrollDelta return 0 and swallows tracked moves.
     * webOwnsVerticalScroll sends untracked gestures to the page untouched.
     */
    var scrollLocked = false
    var webOwnsVerticalScroll = false
}
