/*
 * Snaps a RecyclerView to whole items, lining the snapped item up with either the start edge or
 * the centre of the list according to gravity. While defaultSnapEnabled is true, the stock
 * LinearSnapHelper logic picks the fling target and builds the scroller. onFling clears that flag
 * before it searches, so flings take the custom path: findTargetSnapPosition moves at most one
 * item from the current one, and createScroller returns a short, fast scroller. When scrolling
 * stops, the superclass snaps through findSnapView and calculateDistanceToFinalSnap, which turn
 * the chosen view into an x/y pixel offset. attachToRecyclerView must run first, because most
 * methods read the lateinit recyclerView.
 */
package com.samsung.android.game.gamehome.app.home

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.SmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs
import kotlin.math.max

class LinearPagerSnapHelper @JvmOverloads constructor(
    private val gravity: Gravity = Gravity.LEFT
) : LinearSnapHelper() {
    private var minFlingVelocity = 0
    /**
     * Read from ViewConfiguration in attachToRecyclerView and 0 until then, so before attach every
     * positive velocity is capped to 0.
     */
    private var maxFlingVelocity = 0

    /**
     * Caps the velocity at maxFlingVelocity and then halves it. For example 8000 gives 4000, and
     * with a maximum of 24000 a velocity of 30000 gives 12000. Negative velocities are only
     * halved. The custom target search reads only the sign of the result.
     */
    fun limitFlingDistance(velocity: Int): Int {
        val consume: Int = minOf(velocity, maxFlingVelocity)
        return (consume * 0.5f).toInt()
    }

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private lateinit var recyclerView: RecyclerView
    /**
     * Starts true so that the stock logic is used. onFling and findTargetSnapPosition set it to
     * false, and nothing in this class sets it back.
     */
    var defaultSnapEnabled: Boolean = true

    /**
     * Follows the superclass fling handling but passes capped velocities to
     * findTargetSnapPosition. Returning false lets RecyclerView carry on with its ordinary fling.
     */
    private fun smoothScrollToSnapPosition(
        layoutManager: LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Boolean {
        if (layoutManager !is SmoothScroller.ScrollVectorProvider) {
            return false
        }
        val dx = this.limitFlingDistance(velocityX)
        val dy = this.limitFlingDistance(velocityY)
        val targetPosition = this.findTargetSnapPosition(
            layoutManager,
            dx, dy
        )
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false
        }
        // onFling has already cleared defaultSnapEnabled, so this gets the short custom scroller.
        val smoothScroller = this.createScroller(layoutManager) ?: return false
        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
        return true
    }

    /**
     * Returns the attached child whose centre lies nearest the list's centre. Item 0 wins outright
     * while its start coordinate is not negative, so the list can rest at its very beginning. On a
     * tie the earlier child is kept.
     */
    private fun findCenterView(
        layoutManager: LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val clipToPadding = layoutManager.clipToPadding
        // With clipToPadding the centre is measured inside the padding, e.g. a start padding of 16
        // and a total space of 1000 give 516. Otherwise half of the end coordinate is used.
        val center: Int = if (clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)!!
            // The first item wins as long as it is not scrolled off the start
            if (layoutManager.getPosition(child) == 0 &&
                (if (layoutManager.canScrollVertically()) child.y else child.x) >= 0
            ) {
                closestChild = child
                break
            }
            val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
            val absDistance = abs(childCenter - center)
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }

        }
        return closestChild
    }

    enum class Gravity {
        LEFT, CENTER
    }

    /**
     * Needs both a layout manager and an adapter, and otherwise leaves the fling to RecyclerView.
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val layoutManager = recyclerView.layoutManager ?: return false
        recyclerView.adapter ?: return false

        val velocity = if (layoutManager.canScrollVertically()) {
            abs(velocityY)
        } else {
            abs(velocityX)
        }
        // Clearing the flag here sends this fling, and every later one, down the custom paths of
        // findTargetSnapPosition and createScroller.
        this.disableDefaultSnap(velocity)
        return this.smoothScrollToSnapPosition(layoutManager, velocityX, velocityY)
    }

    fun disableDefaultSnap(velocity: Int) {
        defaultSnapEnabled = false
    }

    /**
     * Created on first use and cached, so later calls reuse it whatever layout manager they pass.
     */
    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        return horizontalHelper
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }


    /**
     * Cached in the same way as the horizontal helper.
     */
    private fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper {
        return verticalHelper
            ?: OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }
    }

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Stored before super, because the superclass snaps the existing view while attaching,
        // which calls findSnapView and so reads recyclerView. A null argument fails here.
        this.recyclerView = recyclerView!!
        super.attachToRecyclerView(recyclerView)
        this.minFlingVelocity = ViewConfiguration.get(recyclerView.context.applicationContext).scaledMinimumFlingVelocity
        this.maxFlingVelocity = ViewConfiguration.get(recyclerView.context.applicationContext).scaledMaximumFlingVelocity
    }

    /**
     * Returns the [x, y] pixels to scroll so that targetView lands on the gravity's anchor. The
     * axis the layout manager cannot scroll stays 0.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager,
        targetView: View
    ): IntArray {
        val xDistance: Int = if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.CENTER)
                distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
            else
                distanceToStart(
                    layoutManager,
                    targetView,
                    getHorizontalHelper(layoutManager)
                )
        } else {
            0
        }

        val yDistance: Int = if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.CENTER)
                distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
            else
                distanceToStart(
                    layoutManager,
                    targetView,
                    getVerticalHelper(layoutManager)
                )
        } else {
            0
        }
        return intArrayOf(xDistance, yDistance)
    }

    public override fun createScroller(layoutManager: LayoutManager): SmoothScroller? {
        // This helper only supports a RecyclerView that is configured to scroll by either
        // vertical or horizontal lines.
        if (layoutManager !is SmoothScroller.ScrollVectorProvider) {
            return null
        }
        // The stock LinearSnapHelper scroller is returned unchanged while the flag is set.
        if (defaultSnapEnabled) {
            return super.createScroller(layoutManager)
        }
        return object : LinearSmoothScroller(recyclerView.context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: SmoothScroller.Action
            ) {
                // Recomputes the offset once the target is laid out, so the scroll ends exactly
                // where calculateDistanceToFinalSnap puts it.
                val snapDistances = calculateDistanceToFinalSnap(
                    recyclerView.layoutManager!!, targetView
                )
                val dx = snapDistances[0]
                val dy = snapDistances[1]

                // The duration follows the longer axis. When both distances are 0, for instance
                // when the target is already snapped, no update is made.
                val time = calculateTimeForDeceleration(
                    max(
                        abs(dx),
                        abs(dy)
                    )
                )
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // At 480 dpi this is about 0.21 ms per pixel, so 300 px take about 63 ms.
                return 100f / displayMetrics.densityDpi
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Caps any scroll at 100 ms; at 480 dpi, 1000 px would otherwise take 209 ms.
                // LinearSmoothScroller derives its deceleration time from this value, so that time
                // is bounded too.
                return minOf(100, super.calculateTimeForScrolling(dx))
            }
        }
    }

    /**
     * Vertical lists use the centre search with CENTER gravity and take the first attached child
     * with LEFT. Horizontal LEFT lists use findStartView.
     */
    override fun findSnapView(layoutManager: LayoutManager): View? {
        if (layoutManager.canScrollVertically()) {
            return if (gravity == Gravity.CENTER)
                findCenterView(layoutManager, getVerticalHelper(layoutManager))
            else
                recyclerView.getChildAt(0)
        }
        if (layoutManager.canScrollHorizontally()) {
            return if (gravity == Gravity.CENTER)
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            else
                findStartView()
        }

        return null
    }

    /**
     * Moves on to the second child when the first is scrolled off the left by more than half its
     * width. For example, a width of 300 at x = -160 moves on, while x = -140 keeps the first
     * child.
     */
    fun findStartView(): View? {
        var topView = recyclerView.getChildAt(0)

        if (topView != null && topView.x < 0 && abs(topView.x) > topView.width / 2) {
            topView = recyclerView.getChildAt(1)
        }
        return topView
    }

    fun getFirstChild(): View? {
        return recyclerView.getChildAt(0)
    }

    /**
     * With the flag set, the stock result is used. A stock NO_POSITION clears the flag for good
     * and falls through to the one-step search below.
     */
    override fun findTargetSnapPosition(
        layoutManager: LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val superFindTarget = if (!defaultSnapEnabled) {
            RecyclerView.NO_POSITION
        } else {
            super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }
        if (defaultSnapEnabled && superFindTarget == RecyclerView.NO_POSITION) {
            defaultSnapEnabled = false
        }

        if (defaultSnapEnabled) {
            return superFindTarget
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        // The current item comes from the centre search for vertical lists and for horizontal
        // CENTER lists. For horizontal LEFT lists it is simply the first attached child.
        val currentView: View? = if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.CENTER)
                findCenterView(layoutManager, getHorizontalHelper(layoutManager))
            else
                getFirstChild()
        } else {
            null
        }
        if (currentView == null) {
            return RecyclerView.NO_POSITION
        }
        var currentPosition = layoutManager.getPosition(currentView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        // Only the sign of the velocity matters, and zero counts as backward.
        val forwardDirection: Boolean = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }
        // The layout counts as reversed when the scroll vector toward the last item points
        // negative. A layout manager without a vector provider counts as not reversed.
        val reverseLayout: Boolean = (layoutManager as? SmoothScroller.ScrollVectorProvider)
            ?.computeScrollVectorForPosition(itemCount - 1)
            ?.let { vectorForEnd -> vectorForEnd.x < 0 || vectorForEnd.y < 0 } ?: false
        // With centre gravity the target is always one item away: in a normal layout a forward
        // fling from position 5 gives 6, and a backward one gives 4.
        if (gravity == Gravity.CENTER) {
            if (reverseLayout == forwardDirection)
                currentPosition += -1
            else
                currentPosition += 1
        } else if (reverseLayout != forwardDirection) {
            // With start gravity the first child is already the previous page
            currentPosition += 1
        }
        // Stepping back from position 0 would give -1, which is clamped to 0.
        if (currentPosition < 0) {
            currentPosition = 0
        }
        return currentPosition
    }

    /**
     * Item 0 is lined up with the start edge rather than centred, and its padding is subtracted
     * only while the list is idle and clips to padding. Any other item returns its centre minus
     * the list centre. For example, a start of 400 and a width of 300 against a centre of 516 give
     * 34, a forward scroll.
     */
    fun distanceToCenter(
        layoutManager: LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        if (layoutManager.getPosition(targetView) == 0) {
            return helper.getDecoratedStart(targetView) - if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.clipToPadding) {
                helper.startAfterPadding
            } else {
                0
            }
        }
        val childCenter =
            helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2
        val diff = childCenter - if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }

        return diff
    }

    /**
     * Returns the item's start measured from the padding edge, or from 0 without clipToPadding.
     * For item 0 the padding is subtracted only while the list is idle.
     */
    fun distanceToStart(
        layoutManager: LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        if (layoutManager.getPosition(targetView) == 0) {
            return helper.getDecoratedStart(targetView) - if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.clipToPadding) {
                helper.startAfterPadding
            } else {
                0
            }
        }
        return helper.getDecoratedStart(targetView) - if (layoutManager.clipToPadding) helper.startAfterPadding else 0
    }
}
