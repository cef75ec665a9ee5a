/*
 * Drives the library bottom sheet's visuals as it moves between collapsed, expanded and hidden.
 * The host forwards BottomSheetBehavior state changes to onStateChanged and slide offsets to
 * onSlide, which fade the toolbar, badges and overlay, clip the overlay and shift the
 * RecyclerView. Dimensions are read once in init, and those cached fields feed every later slide
 * calculation. Which path runs depends on isLibraryEmpty, which is set from outside, while
 * isLibraryState and needToScrollTop carry state between calls. calculateGameColumnCount fits
 * icons into the usable window width and caches the count that gameColumnCount reports.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.WindowUtil

import kotlin.math.roundToInt

class LibrarySlideController(
    private val rootView: ViewGroup,
    private val toolbar: Toolbar,
    private val recyclerView: RecyclerView,
    isAutoExpandEnabled: Boolean,
    isIconSizeNormal: Boolean
) {

    private val overlay: View
    var isLibraryEmpty = true
    /**
     * Last BottomSheetBehavior state received, seeded from isAutoExpandEnabled in init and read by
     * the collapsed and expanded checks and by the divider listener.
     */
    private var isLibraryState: Int
    private var maxGameColumnCount = 0
    private val onScrollListener: RecyclerView.OnScrollListener
    private var recyclerViewTopMargin = 0
    private var iconSizeNormal = false
    private var originalIconSize = 0
    private var paddingRecyclerViewSide = 0
    private var iconTopBottomMargin = 0
    private var toolbarHeight = 0
    /**
     * Distance the RecyclerView travels on the way to hidden: header height minus the list's top
     * margin.
     */
    private var toolbarHeightGapBetweenCollapseAndHide = 0
    private var arrowUpLayoutSize = 0
    private var defaultEmptyDescriptionTopMargin = 0
    private var columnCount = 0
    /**
     * Set when the sheet expands and consumed by the first later slide below 1, which scrolls the
     * list back to the top once.
     */
    private var needToScrollTop = false

    companion object {
        const val DEFAULT_PORTRAIT_GAME_COLUMN_COUNT = 4
        const val DEFAULT_PORTRAIT_GAME_COLUMN_COUNT_ICON_SIZE_SMALL = 5

        private const val EMPTY_VIEW_COLUMN_COUNT = 1
        private const val MAX_GAME_COLUMN_COUNT = 8
        private const val MAX_GAME_COLUMN_COUNT_ICON_SIZE_SMALL = 10
        /**
         * Slide offset at which onLibrarySlide has moved the list by the whole collapse-to-hide
         * gap.
         */
        private const val OFFSET_TO_HIDDEN_STATE = -0.71186440f
    }

    fun isLibraryCollapsed() = isLibraryState == BottomSheetBehavior.STATE_COLLAPSED

    fun isLibraryExpanded() = isLibraryState == BottomSheetBehavior.STATE_EXPANDED

    /**
     * True only while expanded with the list scrolled away from its top; this decides the toolbar
     * divider's visibility.
     */
    private fun isRecyclerViewScrolledLibraryExpanded() =
        recyclerView.computeVerticalScrollOffset() != 0 && isLibraryExpanded()

    /**
     * An empty library uses one column so the empty view spans the width; otherwise this is the
     * last value from calculateGameColumnCount, or 4 before it has run.
     */
    val gameColumnCount: Int
        get() = if (isLibraryEmpty) {
            EMPTY_VIEW_COLUMN_COUNT
        } else {
            columnCount
        }

    fun getOffsetToSetEmptyViewY(): Int {
        return defaultEmptyDescriptionTopMargin + arrowUpLayoutSize + toolbarHeight
    }

    /**
     * Picks the column cap (8 for normal icons, 10 for small) and the icon size used for clipping
     * and column fitting.
     */
    fun refreshIconSizeOptionValue(isIconSizeNormal: Boolean) {
        iconSizeNormal = isIconSizeNormal
        if (isIconSizeNormal) {
            maxGameColumnCount = MAX_GAME_COLUMN_COUNT
            originalIconSize = getDimension(overlay, R.dimen.library_item_icon_size)
        } else {
            maxGameColumnCount = MAX_GAME_COLUMN_COUNT_ICON_SIZE_SMALL
            originalIconSize = getDimension(overlay, R.dimen.library_item_icon_size_small)
        }
    }

    private fun initValueForSlide() {
        val bottomSheetHeaderHeight = getDimension(overlay, R.dimen.main_bottom_sheet_header_height)
        toolbarHeight = getDimension(overlay, R.dimen.library_toolbar_height)
        recyclerViewTopMargin = getDimension(overlay, R.dimen.library_recycler_view_margin_top)
        // The top margin depends on icon size and the bottom margin does not; their sum is added
        // to the icon height to find where the overlay clip starts.
        iconTopBottomMargin = (if (iconSizeNormal) getDimension(overlay, R.dimen.library_item_icon_margin_top) else getDimension(overlay, R.dimen.library_item_icon_margin_top_small)) + getDimension(overlay, R.dimen.library_item_icon_margin_bottom)
        paddingRecyclerViewSide = getDimension(overlay, R.dimen.library_layout_padding_start) + getDimension(recyclerView, R.dimen.library_layout_padding_end)
        arrowUpLayoutSize = getDimension(overlay, R.dimen.library_toolbar_arrow_up_layout_size) - getDimension(overlay, R.dimen.library_margin_top_for_arrow_click)
        defaultEmptyDescriptionTopMargin = if (iconSizeNormal) getDimension(overlay, R.dimen.library_empty_view_margin_top) else getDimension(overlay, R.dimen.library_empty_view_margin_top_small)
        toolbarHeightGapBetweenCollapseAndHide = bottomSheetHeaderHeight - recyclerViewTopMargin
    }

    private fun getDimension(view: View, resource: Int): Int {
        return ResourceUtil.getDimension(view, resource)
    }

    /**
     * Stores the new state, then resyncs the divider through the scroll listener and snaps the
     * visuals to exactly 0 or 1 for the settled state.
     */
    fun onStateChanged(newState: Int) {
        isLibraryState = newState
        // The toolbar is visible in every state except collapsed, which hides it below.
        toolbar.visibility = View.VISIBLE
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                GLog.i("LibraryFragment : STATE_EXPANDED")
                onScrollListener.onScrolled(recyclerView, 0, 0)
                onSlide(1.0f)
                // Arms a one-time scroll to top for when the user next starts collapsing.
                needToScrollTop = true
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                GLog.i("LibraryFragment : STATE_COLLAPSED")
                toolbar.visibility = View.GONE
                recyclerView.scrollToPosition(0)
                onScrollListener.onScrolled(recyclerView, 0, 0)
                onSlide(0.0f)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                GLog.i("LibraryFragment : STATE_HIDDEN")
                recyclerView.scrollToPosition(0)
            }
        }
    }

    fun onSlide(slideOffset: Float) {
        if (!isLibraryEmpty) {
            onLibrarySlide(slideOffset)
        } else {
            onEmptyLibrarySlide(slideOffset)
        }
    }

    private fun onLibrarySlide(slideOffset: Float) {
        if (slideOffset < 0) {
            // Negative offsets move toward hidden and the list slides in proportion: at
            // OFFSET_TO_HIDDEN_STATE / 2 the ratio is 0.5, so it moves half the gap.
            recyclerView.translationY = toolbarHeightGapBetweenCollapseAndHide * (slideOffset / OFFSET_TO_HIDDEN_STATE)
        } else {
            toolbar.alpha = slideOffset
            setOverlayViewMargin(slideOffset)
            overlay.alpha = 1 - slideOffset
            // Loops up to the adapter's item count, but getChildAt returns null beyond the
            // attached children and those indices are skipped.
            val childCount = recyclerView.adapter?.itemCount ?: return
            for (i in 0 until childCount) {
                val view = recyclerView.getChildAt(i) ?: continue
                view.findViewById<View>(R.id.badge).alpha = slideOffset
                view.findViewById<View>(R.id.type_badge).alpha = slideOffset
            }
        }
    }

    private fun setOverlayViewMargin(slideOffset: Float) {
        // At offset 0 the scroll position is ignored, so the clip top matches the one set in
        // initOverlayView.
        val y = if (slideOffset == 0f) 0 else recyclerView.computeVerticalScrollOffset()
        if (needToScrollTop && slideOffset < 1.0f) {
            needToScrollTop = false
            if (y > 0) recyclerView.scrollToPosition(0)
        }
        // Grows from the list's top margin to margin plus toolbar height; with margin 20, toolbar
        // 56 and offset 0.5 it is 48, and the clip top then adds icon height and margins and
        // subtracts the scroll offset.
        val marginTop = (recyclerViewTopMargin + toolbarHeight * slideOffset).roundToInt()
        val rect = Rect(
            0, marginTop + iconTopBottomMargin + originalIconSize - y,
            overlay.width, overlay.height
        )
        // Only the region from the computed top down to the overlay's full height stays drawn.
        overlay.clipBounds = rect
        setRecyclerViewBottomMargin(slideOffset)
    }

    /**
     * An empty library ignores the hide direction and keeps the overlay invisible, only fading the
     * toolbar and shifting the list.
     */
    private fun onEmptyLibrarySlide(slideOffset: Float) {
        if (slideOffset < 0) {
            return
        }
        toolbar.alpha = slideOffset
        overlay.alpha = 0.0f
        setRecyclerViewBottomMargin(slideOffset)
    }

    /**
     * Shifts the list down by toolbarHeight * offset and shrinks it by the same bottom margin;
     * reassigning layoutParams requests a new layout so the margin takes effect.
     */
    private fun setRecyclerViewBottomMargin(slideOffset: Float) {
        val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = (toolbarHeight * slideOffset).roundToInt()
        recyclerView.translationY = (toolbarHeight * slideOffset)
        recyclerView.layoutParams = layoutParams
    }

    /**
     * Builds the resting clip from the current view sizes, so the root and RecyclerView must
     * already be laid out; the overlay is shown only when the library has items and is not
     * expanded.
     */
    fun initOverlayView() {
        GLog.d("recyclerView width ${recyclerView.width} height ${recyclerView.height}")
        val rect = Rect(
            0, iconTopBottomMargin + originalIconSize + recyclerViewTopMargin,
            rootView.width, recyclerView.height
        )
        val alpha = if (isLibraryEmpty || isLibraryExpanded()) 0 else 1
        overlay.clipBounds = rect
        overlay.alpha = alpha.toFloat()
    }

    /**
     * Example: icon size 100 gives an icon width of 154; a 1080 px window at 0.9 is 972, minus 72
     * padding leaves 900, and 900 / 154 = 5.84 rounds to 6, kept because it is under the cap of 8.
     */
    fun calculateGameColumnCount(): Int {
        val context = recyclerView.context
        val iconWidth = originalIconSize * 1.54f
        var containerWidth = (WindowUtil.getAppUsableScreenWidth(context) * ResourceUtil.getFraction(context, R.fraction.library_width_percent)).toInt()
        containerWidth -= paddingRecyclerViewSide
        columnCount = (containerWidth / iconWidth).roundToInt()

        // A non-positive result falls back to the cap in landscape or to the portrait default of
        // 4.
        if (columnCount <= 0) {
            GLog.e("mRecyclerViewWidth is ${recyclerView.measuredWidth}")
            columnCount = if (ViewUtil.isLandscapeMode(recyclerView)) {
                maxGameColumnCount
            } else {
                DEFAULT_PORTRAIT_GAME_COLUMN_COUNT
            }
        }

        if (columnCount > maxGameColumnCount) {
            columnCount = maxGameColumnCount
        }
        return columnCount
    }

    /**
     * Runs the slide visuals at full offset before recording the state; onStateChanged then
     * applies onSlide(1.0f) again and arms the scroll to top.
     */
    fun forceStateChangeToExpanded() {
        onSlide(1.0f)
        onStateChanged(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * overlay must be assigned before refreshIconSizeOptionValue and initValueForSlide read
     * dimensions through it, and iconSizeNormal must be set before initValueForSlide reads it.
     */
    init {
        val toolbarDivider = rootView.findViewById<View>(R.id.divider)
        overlay = rootView.findViewById(R.id.overlay)
        isLibraryState = when {
            isAutoExpandEnabled -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_COLLAPSED
        }
        // onStateChanged also calls this listener directly with zero deltas to resync the divider
        // after a state change.
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                toolbarDivider.visibility = if (isRecyclerViewScrolledLibraryExpanded()) View.VISIBLE else View.INVISIBLE
            }
        }
        recyclerView.addOnScrollListener(onScrollListener)
        columnCount = DEFAULT_PORTRAIT_GAME_COLUMN_COUNT
        refreshIconSizeOptionValue(isIconSizeNormal)
        initValueForSlide()
    }
}
