/*
 * A ViewPager built around GotchaAvatarPagerAdapter's looping page count. setCurrentItem moves a
 * requested index to a page near getRealCount()*100, so the user can scroll both ways from the
 * start. getCurrentItem maps the page back to a real index with modulo. transformPage scales,
 * fades and shifts each page by its distance from the center, using dimension resources for the
 * spacing.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.samsung.android.game.gamehome.gamelab.R
import kotlin.math.abs

class GotchaAvatarViewPager(context: Context, attr: AttributeSet) : ViewPager(context, attr) {

    init {
        // Keeps up to 5 pages on each side of the current one attached.
        offscreenPageLimit = 5
    }

    /**
     * Exposes the superclass hover dispatch.
     */
    fun dispatchHover(event: MotionEvent) = super.dispatchHoverEvent(event)

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Every new adapter starts at item 0, which lands on the offset page.
        setCurrentItem(0)
    }

    override fun setCurrentItem(item: Int) {
        // The one-argument form always jumps without animation.
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        var initialPage = item
        adapter?.run {
            if (count == 0) {
                super.setCurrentItem(item, smoothScroll)
                return
            }
            // This is the adapter's reported count (10000), not the real count. With 4 avatars,
            // item 2 becomes 400 + 2 = 402.
            val realCount = count
            initialPage = offsetAmount + (item % realCount)
        }
        super.setCurrentItem(initialPage, smoothScroll)
    }

    override fun getCurrentItem(): Int {
        return adapter?.let { adapter ->
            if (adapter.count == 0) {
                return super.getCurrentItem()
            }
            if (adapter is GotchaAvatarPagerAdapter) {
                // Maps the inner page back to a data index: page 402 with 4 avatars gives 2.
                super.getCurrentItem() % adapter.getRealCount()
            } else {
                super.getCurrentItem()
            }
        } ?: super.getCurrentItem()
    }

    /**
     * 100 full loops of the real avatars, or 0 for an empty or different adapter.
     */
    private val offsetAmount: Int get() = adapter?.let { if (it is GotchaAvatarPagerAdapter && it.count > 0) it.getRealCount() * 100 else 0 } ?: 0

    private fun clamp(min: Float, max: Float, value: Float) = Math.max(min, Math.min(max, value))

    /**
     * position is 0 for the centered page and ±1 for its neighbors. Effects stop growing once
     * |position| reaches 1.
     */
    fun transformPage(page: View, position: Float) {

        val absPosition = abs(position)
        val f = clamp(0f, 1f, absPosition)
        val scale = getValue(MIN_SCALE, DEFAULT_SCALE, f)

        page.scaleX = scale
        page.scaleY = scale
        val alpha = getValue(MIN_ALPHA, DEFAULT_ALPHA, f)
        page.alpha = alpha
        // The distance between pages shrinks by otherOffset per unit of distance, up to limit.
        val delta = clamp(0f, limit, otherOffset * absPosition)
        page.translationX = position * (centerOffset - delta)
    }

    private val centerOffset =
        resources.getDimension(R.dimen.gotcha_add_player_dialog_page_item_center_margin)
    private val otherOffset =
        resources.getDimension(R.dimen.gotcha_add_player_dialog_page_item_margin)
    private val limit =
        resources.getDimension(R.dimen.gotcha_add_player_dialog_page_item_margin_limitation)
    private val DEFAULT_SCALE = 1f
    private val MIN_SCALE = 0.82857144f
    private val DEFAULT_ALPHA = 1f
    private val MIN_ALPHA = 0.2f

    private fun getValue(start: Float, end: Float, progress: Float): Float {
        // Starts at 1 and falls by (end - start)*progress. For alpha, progress 0.5 gives 1 -
        // 0.8*0.5 = 0.6, and progress 1 gives 0.2.
        return 1 - (end - start) * progress
    }

}
