/*
 * A ViewPager that maps a small avatar list onto a far-offset page index and scales, fades and
 * shifts pages by their distance from the centre. setCurrentItem adds offsetAmount to the wrapped
 * index, and getCurrentItem wraps the raw page back. setAdapter starts at index 0 through this
 * mapping. transformPage is driven from outside, with each page's offset given in page widths.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.samsung.android.game.gamehome.gamelab.GamelabDimens
import kotlin.math.abs

class GotchaAvatarViewPager
constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private val baseTranslation: Float
    private val offsetStep: Float
    private val maxOffset: Float
    private val maxScale: Float
    private val minScale: Float
    private val maxAlpha: Float
    private val minAlpha: Float

    init {
        // Keeps five pages on each side attached, so neighbours shown beside the current page
        // exist for transformPage.
        offscreenPageLimit = 5

        val resources = getResources()

        baseTranslation = resources.getDimension(GamelabDimens.avatarBaseTranslation)
        offsetStep = resources.getDimension(GamelabDimens.avatarOffsetStep)
        maxOffset = resources.getDimension(GamelabDimens.avatarMaxOffset)
        maxScale = 1f
        minScale = 0.82857144f
        maxAlpha = 1f
        minAlpha = 0.2f
    }

    // Places 100 copies of realCount before the real index. For example, realCount 4 gives 400, so
    // index 2 maps to page 402. Returns 0 unless the adapter is an AvatarPagerAdapter with a
    // positive d().
    private val offsetAmount: Int
        get() {
            val adapter = getAdapter()
            if (adapter is AvatarPagerAdapter && adapter.d() > 0) {
                return adapter.realCount * 100
            }

            return 0
        }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        var result = item
        var adapter = getAdapter()
        if (adapter != null) {
            if (adapter.d() == 0) {
                super.setCurrentItem(result, smoothScroll)
                return
            }
            val realItem = item % adapter.d()

            val offset = offsetAmount

            result = offset + realItem
        }

        super.setCurrentItem(result, smoothScroll)
    }

    fun transformPage(view: View, positionOffset: Float) {
        // Distance is clamped to 0..1, so pages one or more widths away get scale 0.82857144 and
        // alpha 0.2. At offset 0.5, scale is about 0.914 and alpha is 0.6. The shift keeps the
        // sign of positionOffset and subtracts offsetStep per page width, capped at maxOffset,
        // from baseTranslation.
        val absolutePosition = abs(positionOffset)
        val clamped = clamp(0f, 1f, absolutePosition)

        val scale = interpolateScale(minScale, maxScale, clamped)

        view.scaleX = scale
        view.scaleY = scale
        view.alpha = interpolateScale(minAlpha, maxAlpha, clamped)

        val factor = offsetStep * absolutePosition
        val offset = clamp(0f, maxOffset, factor)

        view.translationX = positionOffset * (baseTranslation - offset)
    }

    override fun getCurrentItem(): Int {
        val adapter = getAdapter()
        var result = 0
        if (adapter != null && adapter.d() != 0) {
            var item = super.getCurrentItem() + result

            // Page 402 with realCount 4 gives 2. Other adapters get the raw page.
            result = if (adapter !is AvatarPagerAdapter)
                super.getCurrentItem()
            else
                item % adapter.realCount

            return result
        }

        result = super.getCurrentItem()
        return result
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)

        setCurrentItem(0)
    }

    private fun clamp(min: Float, max: Float, value: Float): Float {
        return Math.max(min, Math.min(max, value))
    }

    // Gives 1 at ratio 0 and drops by (maxScale - minScale) per unit of ratio.
    private fun interpolateScale(minScale: Float, maxScale: Float, ratio: Float): Float {
        return 1f - (maxScale - minScale) * ratio
    }

    // Exposes the protected hover dispatch so the container can forward hover events.
    fun dispatchHover(event: MotionEvent): Boolean {
        return super.dispatchHoverEvent(event)
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }
}
