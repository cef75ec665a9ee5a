/*
 * Drives the bottom sheet's toolbar and list from BottomSheetBehavior values: onSlide fades the
 * toolbar with the slide offset, and onStateChanged records the settled state, sets toolbar
 * visibility and alpha, and returns the list to its first item. isExpanded answers from the last
 * recorded state.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.view.View
import android.view.ViewGroup

import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.ResourceUtil

/**
 * handle slide value at state change while animation
 *
 * @property rootView source of the toolbar height dimension
 * @property toolbar visible action at [BottomSheetBehavior.STATE_EXPANDED]
 * @property recyclerView scrolled to top at [BottomSheetBehavior.STATE_COLLAPSED] and [BottomSheetBehavior.STATE_HIDDEN]
 */
class GotchaSlideController(
        private val rootView: ViewGroup,
        private val toolbar: Toolbar,
        private val recyclerView: RecyclerView
) {
    /**
     * Starts as COLLAPSED, so isExpanded is false until onStateChanged first runs.
     */
    private var isLibraryState = BottomSheetBehavior.STATE_COLLAPSED
    private var needToScrollTop = false
    private var iconTopBottomMargin = 0

    private var toolbarHeight = 0
    private var toolbarHeightGapBetweenCollapseAndHide = 0

    /**
     * The toolbar starts fully transparent (alpha 0), matching the collapsed start state; onSlide
     * reads none of the fields set below, so this order is harmless.
     */
    init {
        onSlide(0f)
        initValueForSlide()
    }

    private fun initValueForSlide() {
        toolbarHeight = rootView.getDimension(R.dimen.gotcha_library_toolbar_height)
        iconTopBottomMargin = 700
        toolbarHeightGapBetweenCollapseAndHide = 0
    }

    private fun View.getDimension(@DimenRes resource: Int) =
            ResourceUtil.getDimension(this@getDimension, resource)

    fun onStateChanged(newState: Int) {
        isLibraryState = newState
        // Reset on every state change, including dragging and settling, so only COLLAPSED hides
        // the toolbar; HIDDEN leaves it visible at its last alpha.
        toolbar.visibility = View.VISIBLE
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                GLog.i("LibraryFragment : STATE_EXPANDED")
                onSlide(1f)
                // update scroll need force scroll top
                needToScrollTop = true
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                GLog.i("LibraryFragment : STATE_COLLAPSED")
                toolbar.visibility = View.INVISIBLE
                // The list is back at its first item before the sheet is next expanded.
                recyclerView.scrollToPosition(0)
                onSlide(0f)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                GLog.i("LibraryFragment : STATE_HIDDEN")
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * @param slideOffset (-1 and 1), negative offsets are ignored
     */
    fun onSlide(slideOffset: Float) {
        val slideOffset30 = slideOffset
        // Offsets run from 0 (collapsed) to 1 (expanded) and go negative toward hidden; negative
        // ones return early, so alpha keeps its last value, e.g. -0.4 after a collapse leaves it
        // at 0.
        if (slideOffset30 < 0) return
        toolbar.alpha = slideOffset30

    }


    fun isExpanded() = isLibraryState == BottomSheetBehavior.STATE_EXPANDED

}
