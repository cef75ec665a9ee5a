/*
 * A FrameLayout that hosts the avatar pager as its first child and turns off child clipping so
 * side pages draw past the pager's bounds. It forwards its own touch and hover events to the pager
 * after shifting x into the pager's coordinates. On every scroll callback it computes each page's
 * offset and passes it to the pager's transformPage.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.pager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

class GotchaViewPagerContainer constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ViewPager.OnPageChangeListener {
    private var pager: GotchaAvatarViewPager? = null

    private var touchOffsetX = 0f
    var mNeedsRedraw: Boolean = false

    init {
        disableChildClipping()
    }

    private fun disableChildClipping() {
        setClipChildren(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val child = getChildAt(0)
        if (child !is GotchaAvatarViewPager)
            // Fails inflation at once, since every forward and transform goes through pager.
            throw IllegalStateException("The root child of PagerContainer must be a ViewPager")

        child.c(this)
        pager = child
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (changed) {
            val pagerHitRect = Rect()
            pager?.getGlobalVisibleRect(pagerHitRect)

            val hitRect = Rect()
            getGlobalVisibleRect(hitRect)

            // For example, with the container at 0 and the pager at 120, a touch at x 150 reaches
            // the pager at 30. This is only recomputed when the layout changed.
            touchOffsetX = (hitRect.left - pagerHitRect.left).toFloat()
        }
    }

    override fun dispatchHoverEvent(ev: MotionEvent): Boolean {
        ev.setLocation(touchOffsetX + ev.x, ev.y)
        val retVal = pager?.dispatchHover(ev) ?: false
        return retVal
    }

    /**
     * Only touches the container itself receives reach here, such as those beside the pager. All
     * of them go to the pager.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        ev.setLocation(touchOffsetX + ev.x, ev.y)
        val retVal = pager?.dispatchTouchEvent(ev) ?: false
        return retVal
    }

    override fun c(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // True while the scroll state is not idle, so pages drawn outside the pager's bounds are
        // redrawn.
        if (mNeedsRedraw)
            invalidate()

        pager?.let {
            val scrollX = it.getScrollX()
            val childCount = it.getChildCount()

            for (i in 0 until childCount) {
                val child = it.getChildAt(i)

                // Page distance in widths from the scrolled position. For example, child.left
                // 2000, scrollX 1000 and width 1000 give 1.0, a fully shrunk page.
                val offsetPos = (child.left - scrollX).toFloat() / child.width
                it.transformPage(child, offsetPos)
            }
        }
    }

    override fun b(state: Int) {
        mNeedsRedraw = state != ViewPager.SCROLL_STATE_IDLE
    }
}
