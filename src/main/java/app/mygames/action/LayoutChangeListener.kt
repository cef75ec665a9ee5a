/*
 * Runs one of eight layout reactions, chosen by the type constructor argument, and casts target to
 * the class that reaction expects. The reactions are: refresh bottom insets, reset a grid span
 * count, recompute the add-apps margins and paddings, move a showing popup, decide whether an
 * adaptive layout collapses, post work for a carousel or a recycler view, or resize a sliding
 * panel's content. Each type must be paired with its matching target class, or the first layout
 * pass throws ClassCastException. Every type value outside 0 to 6 falls into the sliding panel
 * branch.
 */
package app.mygames.action

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import viewcompat.ViewTagStore
import app.ui2.WindowInsetUtils
import widgets.AdaptiveLayoutHelper
import widgets.AdaptiveLayoutRunnable
import widgets.PopupAnchorView
import runnables.ToastHideRunnable
import popup.SlidingPanel
import kotlin.math.max
import kotlin.math.min

/**
 * Target and branch selector are both fixed at construction, so one listener instance always
 * performs the same reaction on every layout pass.
 */
class LayoutChangeListener(
    val target: Any,
    val type: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Branches 0 and 2 and the final else branch run on every layout pass; the other branches
        // first compare the new bounds with the old ones.
        when (type) {
            0 -> {
                (target as MyGamesViewBinder).updateBottomInsets()
            }

            1 -> with(target as BookmarkListFragment) {
                // Only width is compared, so a change in height alone keeps the current span
                // count. A pass that leaves the width at zero is skipped, so the column count is
                // never computed for a view with no width.
                if (right - left != oldRight - oldLeft) {
                    if (right - left > 0) {
                        val column = calculateSpanCount()
                        val rv = binding.recyclerView
                        val layoutManager = rv.layoutManager
                        // Only a GridLayoutManager takes a span count; with any other manager the
                        // computed column count is dropped.
                        if (layoutManager is GridLayoutManager) {
                            layoutManager.setSpanCount(column)
                        }
                    }
                }
            }

            2 -> {
                val addAppFragment = target as LibraryAddAppFragment
                val insetsCompat =
                    ViewTagStore.getInsetsCompat(v)
                if (insetsCompat != null) {
                    // Bottom value of inset type 2 from the insets stored on the view; it is added
                    // below to every margin and padding that must clear that inset.
                    var baseBottom = insetsCompat.impl.getInsets(2).bottom
                    // When WindowInsetUtils reports the platform as unsupported, the inset is
                    // treated as 0 and only the dimension-based spacing applies.
                    if (!WindowInsetUtils.isSupportedPlatform()) {
                        baseBottom = 0
                    }
                    val originalPadding =
                        addAppFragment.resources.getDimensionPixelSize(R.dimen.common_floating_bottom_bar_padding_bottom)
                    // Extra margin is the wanted distance minus the padding the floating bar
                    // already has. For example, 40 wanted with 24 padding gives 16, while 16
                    // wanted gives -8, which is clamped to 0 so the margin never goes negative.
                    var bottomActionBarExtraPadding =
                        addAppFragment.resources.getDimensionPixelSize(R.dimen.addapps_bottom_action_to_navigation_margin) - originalPadding
                    if (bottomActionBarExtraPadding < 0) {
                        bottomActionBarExtraPadding = 0
                    }
                    var searchBarExtraPadding =
                        addAppFragment.resources.getDimensionPixelSize(R.dimen.addapps_search_view_to_navigation_margin) - originalPadding
                    if (searchBarExtraPadding < 0) {
                        searchBarExtraPadding = 0
                    }

                    LibraryAddAppFragment.setBottomMargin(addAppFragment._binding!!.bottomActionBar, bottomActionBarExtraPadding + baseBottom)
                    LibraryAddAppFragment.setBottomMargin(addAppFragment._binding!!.floatingSearchContainer, searchBarExtraPadding + baseBottom)
                    // Clears any earlier vertical translation of the action bar, so its position
                    // depends only on the margin set just above.
                    addAppFragment._binding!!.bottomActionBar.translationY = 0F

                    addAppFragment.applyInsets(insetsCompat, false)

                    // The list keeps a zero margin and instead gets bottom padding equal to the
                    // content clearance plus the inset.
                    LibraryAddAppFragment.setBottomMargin(addAppFragment._binding!!.recyclerView, 0)
                    LibraryAddAppFragment.setBottomPadding(
                        addAppFragment._binding!!.recyclerView,
                        addAppFragment.resources.getDimensionPixelSize(R.dimen.addapps_bottom_content_clearance) +
                        baseBottom
                    )
                    // Only without inset support is the go-to-top offset set, from two dimensions
                    // alone; with support this call is skipped.
                    if (!WindowInsetUtils.isSupportedPlatform()) {
                        val goToTopPadding =
                            addAppFragment.resources.getDimensionPixelSize(R.dimen.addapps_bottom_content_clearance) +
                            addAppFragment.resources.getDimensionPixelSize(R.dimen.main_my_games_go_to_top_padding_bottom)
                        addAppFragment._binding!!.recyclerView.seslSetGoToTopBottomPadding(goToTopPadding)
                    }

                    addAppFragment.refreshNoItemLayout()
                    val noItem = addAppFragment._binding!!.noItem
                    // Empty-state padding is applied only while noItem is visible, and uses the
                    // floating toolbar's height at this pass plus the inset.
                    if (noItem.visibility == View.VISIBLE) {
                        LibraryAddAppFragment.setBottomPadding(
                            noItem,
                            addAppFragment._binding!!.seslFloatingToolbarLayout.height + baseBottom
                        )
                    }
                }
            }

            3 -> {
                val anchor = target as PopupAnchorView
                // One offset is used for both the horizontal and the vertical spacing between
                // anchor and popup.
                val d: Int = anchor.popupOffset

                val popup = anchor.popup
                // The popup moves only when the anchor's width or height really changed while the
                // popup is showing; a pure position change or a hidden popup does nothing.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
                    && popup.isShowing
                ) {
                    anchor.relayout()
                    // Example: anchor width 300, popup 200 by 120 and offset 8 give xOff 92 and
                    // yOff -128, so the popup is shifted up by its own height plus the offset.
                    val xOff = anchor.width - popup.width - d
                    val yOff = -popup.height - d

                    popup.update(v, xOff, yOff, -1, -1)
                }
            }

            4 -> {
                val helper = target as AdaptiveLayoutHelper

                // Calculate usable space for the container.
                val container = helper.container
                val containerW = container.width - container.paddingLeft - container.paddingRight
                val containerH = container.height - container.paddingBottom - container.paddingTop

                // Collapse unless the container is wider than both the header and leading+trailing,
                // and taller than the header plus twice the footer.

                val header = helper.header
                // Header width and height both subtract the header's own padding, so only content
                // plus margins count; a null header adds no height and no padding term.
                val headerW = AdaptiveLayoutHelper.widthWithMargins(header) - (header?.run { paddingLeft + paddingRight } ?: 0)
                val headerHeightWithMargins = if (header == null) {
                    0
                } else {
                    val lp = header.layoutParams
                    header.height + if (lp is ViewGroup.MarginLayoutParams) lp.topMargin + lp.bottomMargin else 0
                }
                val headerH = headerHeightWithMargins - (header?.run { paddingTop + paddingBottom } ?: 0)

                val leadingW = AdaptiveLayoutHelper.widthWithMargins(helper.leading)
                val trailingW = AdaptiveLayoutHelper.widthWithMargins(helper.trailing)

                // Only the larger of the header width and the leading plus trailing width is
                // tested against the container width.
                val hLeadTrailWidth = max(headerW, leadingW + trailingW)
                val footer = helper.footer
                val footerH = if (footer == null) {
                    0
                } else {
                    val lp = footer.layoutParams
                    footer.height + if (lp is ViewGroup.MarginLayoutParams) lp.topMargin + lp.bottomMargin else 0
                }

                // Both tests are strict. A container 450 wide with header 300 and leading plus
                // trailing 200 + 250 collapses. A container 451 wide and 500 high, with header 100
                // and footer 150 (needing more than 400), stays expanded.
                val shouldCollapse = !(containerW > hLeadTrailWidth && containerH > (headerH+footerH*2))
                // The mode 1 runnable is posted only when the collapsed state flips, so repeated
                // passes with the same result queue nothing; posting runs it after the current
                // layout pass.
                if (helper.collapsed != shouldCollapse) {
                    helper.collapsed = shouldCollapse
                    v.post(AdaptiveLayoutRunnable(helper, 1))
                }

                // While expanded, a width change also posts the mode 2 runnable. A change in
                // height alone does not, and nothing is posted right after a flip to collapsed.
                var needsRecalc = (right - left != oldRight - oldLeft);
                if (!helper.collapsed && needsRecalc) {
                    v.post(AdaptiveLayoutRunnable(helper, 2))
                }
            }

            5 -> {
                val lm = target as CarouselLayoutManager
                // Any change in width or height posts ToastHideRunnable with mode 7 for the
                // carousel manager; unchanged sizes post nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v.post(ToastHideRunnable(lm, 7))
                }
            }

            6 -> {
                val rv = target as RecyclerView

                // Only a width change calls f0 on the recycler view.
                val needsReinflatation = right - left != oldRight - oldLeft
                if (needsReinflatation) {
                    rv.f0()
                }
            }

            else -> {
                // Every type other than 0 to 6 lands here and must be given a SlidingPanel.
                val panel = target as SlidingPanel

                val content = panel.content
                val anchor = panel.anchor

                // The highlight is refitted only while the anchor is visible and a highlight
                // exists.
                if (anchor.visibility == View.VISIBLE) {
                    val highlight = panel.highlight
                    if (highlight != null) {
                        // Fit the highlight to the anchor's current drawing rect and re-attach it.

                        val bounds = Rect()
                        anchor.getDrawingRect(bounds)
                        highlight.setBounds(bounds)
                        highlight.attachTo(anchor, null)
                    }
                }

                // Size of the changed view plus the wrapper's own margins.

                val lp = panel.wrapper.layoutParams as FrameLayout.LayoutParams
                val wrapperBoundsW: Int = right - left + lp.rightMargin + lp.leftMargin
                val wrapperBoundsH: Int = bottom - top + lp.topMargin + lp.bottomMargin

                // Content size is adjusted only in size mode 1 with WRAP_CONTENT width; in any
                // other case the content is left as it is.
                if (panel.sizeMode == 1 && panel.layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    var contentLP = content.layoutParams as FrameLayout.LayoutParams

                    var scheduleLayout = false
                    // Width is rewritten whenever the measured width differs from the wrapper, so
                    // it can grow or shrink. It is capped by maxWidth and by the panel width minus
                    // side padding on both sides.
                    if (panel.layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT && content.measuredWidth != wrapperBoundsW) {
                        val maxFromScreen =
                            min(panel.maxWidth, panel.measuredWidth - 2 * panel.sidePadding)
                        // The smaller value wins. Example: maxWidth 600, measuredWidth 1080 and
                        // sidePadding 24 give min(600, 1032) = 600, so a 232 wrapper yields 232.
                        contentLP.width = min(wrapperBoundsW, maxFromScreen)
                        scheduleLayout = true
                    }

                    // Height only grows: content measured 200 high inside a 240 wrapper is set to
                    // 240, while content taller than the wrapper keeps its height.
                    if (content.measuredHeight < wrapperBoundsH) {
                        contentLP.height = wrapperBoundsH
                        scheduleLayout = true
                    }

                    // Layout params are written back only when width or height was changed above,
                    // so an unchanged pass asks for no new layout.
                    if (scheduleLayout) {
                        content.setLayoutParams(contentLP)
                    }
                }
            }
        }
    }
}
