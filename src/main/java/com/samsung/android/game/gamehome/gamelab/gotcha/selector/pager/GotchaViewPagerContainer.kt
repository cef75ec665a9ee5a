/*
 * Wraps a GotchaAvatarViewPager, which must be the first child, so pages beside the current one
 * can draw and be touched outside the pager's own bounds. Clipping is turned off at construction.
 * onLayout measures how far the container's left edge sits from the pager's, and touch and hover
 * events are shifted by that amount before being handed to the pager. The container also listens
 * to the pager's scrolling and passes a position for each page to the pager's transformPage.
 * updateParams resizes both views from a given width.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.samsung.android.game.gamehome.gamelab.R
import kotlin.math.min

class GotchaViewPagerContainer : FrameLayout, ViewPager.OnPageChangeListener {
    private lateinit var mPager: GotchaAvatarViewPager
    /**
     * Horizontal offset, in pixels, from pager coordinates to container coordinates. It stays 0
     * until the first changed layout.
     */
    private var mLayoutShift = 0f
    /**
     * True while the pager is not idle, so each scroll step also redraws the container.
     */
    var mNeedsRedraw = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init()
    }

    private fun init() {
        // Without this, neighbouring pages drawn beyond the pager's bounds would be cut off.
        clipChildren = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Any failure here, including a first child of the wrong type, becomes an
        // IllegalStateException. Every other method uses mPager, so they rely on this having run.
        try {
            mPager = getChildAt(0) as GotchaAvatarViewPager
            mPager.addOnPageChangeListener(this)
        } catch (e: Exception) {
            throw IllegalStateException("The root child of PagerContainer must be a ViewPager")
        }
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        event.setLocation(event.x + mLayoutShift, event.y)
        return mPager.dispatchHover(event)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            val pagerRect = Rect()
            mPager.getGlobalVisibleRect(pagerRect)

            val globalRect = Rect()
            getGlobalVisibleRect(globalRect)

            // Example: the container's left edge is at 0 and the pager's at 100, so the shift is
            // -100. A touch at x 150 in the container then reaches the pager at x 50.
            mLayoutShift = (globalRect.left - pagerRect.left).toFloat()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ev.setLocation(ev.x + mLayoutShift, ev.y)
        return mPager.dispatchTouchEvent(ev)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Redrawing keeps the pages drawn outside the pager's bounds up to date during a drag or
        // settle.
        if (mNeedsRedraw) invalidate()

        val scrollX = mPager.scrollX

        for (i in 0..<mPager.childCount) {
            val child = mPager.getChildAt(i)

            // Position in page widths from the current scroll. Example: a child at left 600 with
            // width 300 and scrollX 300 gives 1.0, one page to the right.
            val pos = (child.left - scrollX).toFloat() / child.width
            mPager.transformPage(child, pos)
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        mNeedsRedraw = (state != ViewPager.SCROLL_STATE_IDLE)
    }

    fun updateParams(newW: Int) {
        val pageMinWidth =
            resources.getDimensionPixelSize(R.dimen.gotcha_add_player_dialog_page_width)
        val pageMaxWidth =
            resources.getDimensionPixelSize(R.dimen.gotcha_add_player_dialog_page_max_width)

        val ownLayoutParams = layoutParams
        ownLayoutParams.width = min(pageMaxWidth, newW)
        layoutParams = ownLayoutParams

        val childLayoutParams = mPager.layoutParams as LayoutParams
        // Example: with a page width of 300 and a max of 400, newW 350 gives a container of 350
        // and a pager of 300, while newW 250 gives both 250.
        childLayoutParams.width = min(pageMaxWidth, if (newW >= pageMinWidth) pageMinWidth else newW)
        mPager.layoutParams = childLayoutParams
    }
}
