/*
 * Lays out a horizontal row of recent-game titles and, as the caller reports pager positions,
 * scales and fades each title and scrolls the row. setDataList inflates one title view per item
 * and keys a TitleHelper by the item's index in the list, also in RTL where the list is walked in
 * reverse. It widens the layout to at least twice the summed title widths. update turns a page
 * offset into a normalised position, applies scale and alpha to that page's title and, for page 0,
 * moves scrollX. setWidthConstraintValues remeasures the titles and replays the last update.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGameTitleItem
import com.samsung.android.game.gamehome.util.ViewUtil

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class RecentGameTitleLayout : LinearLayout {

    interface EventListener {
        fun onPopulate(titleView: View, recentGameTitleItem: RecentGameTitleItem)
        fun onClick(titleView: View, recentGameTitleItem: RecentGameTitleItem)
    }

    /**
     * Keeps the title view's unscaled measured width so update can shrink the view's layout width
     * in step with the text scale.
     */
    private class TitleHelper(
        val titleItem: RecentGameTitleItem,
        val titleView: View,
        val textView: TextView,
        var titleWidth: Int = 0
    ) {

        fun measure(maxWidth: Int) {
            textView.maxWidth = maxWidth
            updateTextView(textView)
            titleView.measure()
            titleWidth = titleView.measuredWidth
        }

        private fun updateTextView(textView: TextView) {
            textView.measure()
            // The text view's size is fixed to its measured size, capped at maxWidth, so the later
            // scaling acts on a known box.
            val textWidth = min(textView.maxWidth, textView.measuredWidth)
            val textHeight = textView.measuredHeight
            textView.layoutParams = textView.layoutParams.apply {
                this.width = textWidth
                this.height = textHeight
            }
            textView.pivotX = textWidth * 0.5f
            // For a 200 x 40 px text the pivot is (100, 28).
            textView.pivotY = textHeight * 0.7f
        }

        // Measures the view with unspecified constraints
        private fun View.measure() {
            measure(0, 0)
        }

        fun setHorizontalMargin(margin: Int) {
            // Runs after addView, which gives a view inflated without a parent LinearLayout
            // params, so this cast holds.
            titleView.layoutParams = (titleView.layoutParams as LayoutParams).apply {
                this.marginStart = margin
                this.marginEnd = margin
            }
        }

        fun update(scale: Float, alpha: Float) {
            textView.apply {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }

            titleView.layoutParams = titleView.layoutParams.apply {
                // For example, a 300 px title at scale 0.44 gets a 132 px slot, so neighbouring
                // titles close up around the shrunken text.
                width = (titleWidth * scale).toInt()
            }
        }
    }

    companion object {
        private const val INVALID_UNIT = -1f
    }

    private val titleHelperMap: MutableMap<Int, TitleHelper> = mutableMapOf()
    private var titleLayoutRes: Int = 0
    private var titleHorizontalMargin: Int = 0
    private var layoutMaxWidthPx: Int = 0
    /**
     * Until setWidthConstraintValues runs, title text width is not capped.
     */
    private var titleMaxWidthPx: Int = Int.MAX_VALUE
    /**
     * Divisor learned from early updates and reset by setDataList.
     */
    private var scaledPositionUnit = INVALID_UNIT
    private var scaledPositionUnitCheckCount = 0
    /**
     * The last update is kept so setWidthConstraintValues can replay it.
     */
    private var lastUpdateIndex = 0
    private var lastUpdatePosition = 0f
    private val isRtl: Boolean
    private var eventListener: EventListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.BOTTOM
        isBaselineAligned = false
        isRtl = ViewUtil.isRtl(context)
    }

    fun setTitleLayoutRes(@LayoutRes resId: Int) {
        titleLayoutRes = resId
    }

    fun setTitleHorizontalMargin(@DimenRes resId: Int) {
        titleHorizontalMargin = resources.getDimensionPixelSize(resId)
    }

    fun setTitleEventListener(listener: EventListener?) {
        eventListener = listener
    }

    fun setDataList(recentGameTitleItemList: List<RecentGameTitleItem>) {
        removeAllViews()
        clearTitleViewInfo()
        resetScaledPositionUnit()

        var titleViewWidth = 0
        return (if (isRtl) recentGameTitleItemList.asReversed() else recentGameTitleItemList).forEachIndexed { index, titleItem ->
            val newIndex = if (isRtl) (recentGameTitleItemList.lastIndex - index) else index
            val titleView = inflate(context, titleLayoutRes, null).also {
                eventListener?.onPopulate(it, titleItem)
                it.setOnClickListener { eventListener?.onClick(it, titleItem) }
            }
            val textView = titleView.findViewById<TextView>(R.id.game_title).apply {
                text = titleItem.title
            }
            addView(titleView)

            TitleHelper(titleItem, titleView, textView).also { titleHelper ->
                titleHelper.measure(titleMaxWidthPx)
                titleHelper.setHorizontalMargin(titleHorizontalMargin)
                titleViewWidth += titleHelper.titleWidth
                titleHelperMap[newIndex] = titleHelper
            }
        }.also {
            layoutParams = layoutParams.apply {
                val offset = 2
                // For example, titles summing to 500 px with a 1080 px screen width give max(1000,
                // 1080) = 1080 px.
                width = max(titleViewWidth * offset, layoutMaxWidthPx)
            }
        }
    }

    private fun clearTitleViewInfo() {
        titleHelperMap.clear()
    }

    fun setWidthConstraintValues(screenWidthPx: Int, titleMaxWidthPx: Int) {
        layoutMaxWidthPx = screenWidthPx
        this.titleMaxWidthPx = titleMaxWidthPx

        titleHelperMap.forEach {
            // Only widths change here, and the margins stay as set in setDataList.
            it.value.measure(titleMaxWidthPx)
        }

        // Replaying also counts toward unit detection while scaledPositionUnit is unset.
        scrollToLastPosition()
    }

    /**
     * Moves scrollX only, and title scale and alpha stay as they are.
     */
    fun setCurrentItem(index: Int) {
        scrollToPosition(index.toFloat())
    }

    fun update(index: Int, position: Float) {
        lastUpdateIndex = index
        lastUpdatePosition = position

        val scaledPosition = correctScaledPosition(position)
        // Scale runs from 0.44 to 1 and alpha from 0.35 to 1, both at full value when the scaled
        // position is 0.
        val scale = calculateScaledValue(0.44f, scaledPosition)
        val alpha = calculateScaledValue(0.35f, scaledPosition)
        titleHelperMap[index]?.update(scale, alpha)

        if (index == 0) {
            scrollToPosition(scaledPosition)
        }
    }

    private fun correctScaledPosition(position: Float): Float {
        // After a reset, the first update is skipped. The absolute position of a later update, if
        // above 0 and at most 1, becomes the unit that divides every later position. Until then, positions
        // pass through unchanged.
        if (scaledPositionUnit == INVALID_UNIT) {
            // With at most one title the unit is fixed at 1, so positions pass through unchanged.
            if (titleHelperMap.size <= 1) {
                scaledPositionUnit = 1f
                GLog.w("scroll unavailable case: $scaledPositionUnit")
            } else if (scaledPositionUnitCheckCount > 0) {
                val absPosition = abs(position)
                if (absPosition > 1f || absPosition == 0f) {
                    GLog.w("ignore invalid abs position: $absPosition")
                } else {
                    scaledPositionUnit = absPosition
                    GLog.w("scaled position unit: $scaledPositionUnit")
                }
            }
            scaledPositionUnitCheckCount++
        }

        return if (scaledPositionUnit != INVALID_UNIT) {
            position / scaledPositionUnit
        } else {
            position
        }
    }

    private fun resetScaledPositionUnit() {
        scaledPositionUnit = INVALID_UNIT
        scaledPositionUnitCheckCount = 0
    }

    private fun calculateScaledValue(minValue: Float, position: Float): Float {
        val maxValue = 1f

        return if (position >= -1f && position <= 1f) {
            // With minValue 0.44 and position 0.5 the result is 0.44 + 0.56 * 0.5 = 0.72.
            // Positions beyond ±1 give minValue.
            minValue + (maxValue - minValue) * (1f - abs(position))
        } else {
            minValue
        }
    }

    private fun scrollToLastPosition() {
        update(lastUpdateIndex, lastUpdatePosition)
    }

    private fun scrollToPosition(position: Float) {
        // Adding 0.5 before floor picks the title nearest the position. For position 1.3,
        // absPosition is 1.8, giving index 1 with offset 0.8. Negative positions scroll the same
        // way as positive ones.
        val absPosition = abs(position) + 0.5f
        val absPositionIndex = floor(absPosition.toDouble()).toInt()
        val absPositionOffset = absPosition - absPositionIndex
        // If there is no helper for that index, scrollX is left unchanged.
        titleHelperMap[absPositionIndex]?.titleView?.apply {
            val left = left - titleHorizontalMargin
            val right = right + titleHorizontalMargin
            val absPositionWidth = right - left
            val value = (layoutMaxWidthPx * 0.5f)

            // In RTL, the distance is measured back from the right edge of the title keyed
            // childCount - 1, plus its margin, using the part of the target slot past the offset.
            this@RecentGameTitleLayout.scrollX = if (isRtl) {
                (value - (titleHelperMap[childCount - 1]!!.titleView.let {
                    it.right + titleHorizontalMargin - right + absPositionWidth * (1f - absPositionOffset)
                })).toInt()
            } else {
                -(value - (left + absPositionWidth * absPositionOffset)).toInt()
            }
        }
    }
}
