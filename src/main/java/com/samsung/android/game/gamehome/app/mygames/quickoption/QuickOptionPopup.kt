/*
 * Builds and places the long-press quick-option popup for a game tile. It inflates one layout,
 * fills a centre list and a bottom grid with QuickOptionItem rows, themes the background and
 * arrows, and shows the view in a focusable PopupWindow below or above an anchor view. Callers
 * must measure popupView and call updatePosition before show, because updatePosition sets the
 * offsets, window height and arrow that show reads. Row taps go through rowListener to
 * optionListener, and dismiss drops the window so the next show builds a fresh one.
 */
package com.samsung.android.game.gamehome.app.mygames.quickoption

import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionAdapter
import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import app.consent3.NavigationHelper

class QuickOptionPopup(context: Context) {
    companion object {
        /**
         * Picks the edge the popup lines up with from the tile's column: the first column aligns
         * to the start side and the last to the end side, flipped for RTL. Example: index 7 with 4
         * columns gives 7 % 4 = 3, the last column, so RIGHT in LTR and LEFT in RTL. A columnCount
         * of 0 throws ArithmeticException. With 1 column every index hits the first branch, so the
         * result is never CENTER.
         */
        @JvmStatic
        fun getAnchorPosition(
            index: Int,
            columnCount: Int,
            isRtl: Boolean
        ): QuickOptionMenu.AnchorPosition = when ((index % columnCount)) {
            0 -> if (isRtl) QuickOptionMenu.AnchorPosition.RIGHT else QuickOptionMenu.AnchorPosition.LEFT
            columnCount - 1 -> if (isRtl) QuickOptionMenu.AnchorPosition.LEFT else QuickOptionMenu.AnchorPosition.RIGHT
            else -> QuickOptionMenu.AnchorPosition.CENTER
        }
    }

    val popupView = LayoutInflater.from(context).inflate(
        R.layout.home_my_games_quick_option_popup_view, null
    )
    val topArrow = popupView.findViewById<View>(R.id.top_arrow)
    val bottomArrow = popupView.findViewById<View>(R.id.bottom_arrow)
    val contentView = popupView.findViewById<View>(R.id.popup_content_view)
    val contentBackground = popupView.findViewById<View>(R.id.popup_content_view_background)
    val gameNameView = popupView.findViewById<TextView>(R.id.game_name)
    val appIconView = popupView.findViewById<ImageView>(R.id.app_info)
    val centerRecyclerView =
        popupView.findViewById<RecyclerView>(R.id.center_recycler_view)
    val bottomRecyclerView =
        popupView.findViewById<RecyclerView>(R.id.bottom_recycler_view)


    /**
     * Null until show runs; dismiss sets it back to null.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Offsets passed to showAsDropDown; updatePosition and showArrowAt write them, and show reads
     * them.
     */
    var xOffset: Int = 0

    var yOffset: Int = 0

    /**
     * Window height handed to the PopupWindow in show; it reads 0 until updatePosition sets it to
     * WRAP_CONTENT.
     */
    var popupHeight = 0

    var decoration: RecyclerView.ItemDecoration? = null

    var dismissListener: PopupWindow.OnDismissListener? = null

    /** Where the option rows report a tap (QuickOptionMenu). */
    var optionListener: QuickOptionMenu.QuickOptionListener? = null

    /**
     * Reads optionListener on every tap instead of capturing it, so the listener can be set or
     * replaced after the adapters are built.
     */
    private val rowListener = QuickOptionMenu.QuickOptionListener { option, packageName ->
        optionListener?.onOptionClick(option, packageName)
    }

    /**
     * Computes the popup offsets and picks the arrow shown next to [anchorView].
     */
    fun updatePosition(
        anchorView: View,
        anchorPosition: QuickOptionMenu.AnchorPosition,
        isRtl: Boolean,
        isPreferTop: Boolean
    ) {
        // Both sizes come from the last measure pass, so popupView must be measured first; before
        // that they read 0. Example for CENTER in LTR: an anchor of 100 and a popup of 300 give
        // (100 - 300) / 2 = -100, centring the popup on the anchor.
        val popupWidth = popupView.measuredWidth
        val anchorWidth = anchorView.width
        xOffset = when (anchorPosition) {
            QuickOptionMenu.AnchorPosition.CENTER -> ((if (isRtl) -1 else 1) * anchorWidth - popupWidth) / 2
            QuickOptionMenu.AnchorPosition.LEFT -> if (isRtl) -anchorWidth else 0
            QuickOptionMenu.AnchorPosition.RIGHT -> if (isRtl) -popupWidth else anchorWidth - popupWidth
        }


        // Sets the field that show uses as the window height; the local below holds the measured
        // height used for the fit checks.
        popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT


        val popupHeight = popupView.measuredHeight

        val globalVisibleRect = Rect()
        anchorView.getWindowVisibleDisplayFrame(globalVisibleRect)

        //Anchor location on screen
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        //Anchor height
        val anchorHeight = anchorView.height
        //Distance to the top of the visible frame
        val topDist = anchorLocation[1] - globalVisibleRect.top

        // A yOffset of 0 drops the popup just below the anchor, with the top arrow pointing up at
        // it. showArrowAt with -(popupHeight + anchorHeight) lifts it above the anchor and shows
        // the bottom arrow. Here below is tried first and above is the fallback. Example: frame
        // 2000, topDist 900, anchor 200 and popup 600 give 1700 < 2000, so it goes below.
        if (isPreferTop) {
            if (globalVisibleRect.height() > (topDist + anchorHeight + popupHeight)) {
                yOffset = 0
                bottomArrow.visibility = View.GONE
                topArrow.visibility = View.VISIBLE
                // Posted so the arrow is aligned after layout, when the content view's screen
                // position and width are known.
                contentView.post { alignArrow(topArrow, anchorView) }
            } else {
                showArrowAt(anchorView, -(popupHeight + anchorHeight))
            }
        } else {
            // Without the preference, above wins whenever the popup fits in the space over the
            // anchor; below is used next if it fits there.
            if (popupHeight < topDist) {
                showArrowAt(anchorView, -(popupHeight + anchorHeight))
            } else if (globalVisibleRect.height() > (topDist + anchorHeight + popupHeight)) {
                yOffset = 0
                bottomArrow.visibility = View.GONE
                topArrow.visibility = View.VISIBLE
                contentView.post { alignArrow(topArrow, anchorView) }
            } else {
                // When it fits neither way, the anchor's centre picks the half. Example: frame
                // 2000, topDist 1000 and anchor 200 give 1100 > 1000, so it goes above. With
                // topDist 800 it goes below and overlaps the anchor by 200 * 2 / 3 = 133 px.
                if (topDist + anchorHeight/2 > globalVisibleRect.height()/2)
                     showArrowAt(anchorView, -(popupHeight + anchorHeight))
                else {
                    yOffset = -(anchorHeight * 2 / 3)
                    bottomArrow.visibility = View.GONE
                    topArrow.visibility = View.VISIBLE
                    contentView.post { alignArrow(topArrow, anchorView) }
                }
            }
        }


    }

    fun show(anchorView: View) {
        if (anchorView.isAttachedToWindow) {
            // Builds a window only when none is showing, so a second call while the popup is
            // visible does nothing.
            if (popupWindow?.let { it.isShowing } != true) {
                popupWindow =
                    PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        popupHeight,
                        true
                    ).apply {
                        // Attached to each new window, so dismissListener must be set before show
                        // to take effect.
                        setOnDismissListener(dismissListener)
                    }
                popupWindow?.showAsDropDown(
                    anchorView,
                    xOffset,
                    yOffset,
                    Gravity.START
                )
            }
        }
    }

    /**
     * Stores the given offset in the field that show reads and swaps to the bottom arrow.
     */
    fun showArrowAt(anchorView: View, yOffset: Int) {
        this.yOffset = yOffset
        topArrow.visibility = View.GONE
        bottomArrow.visibility = View.VISIBLE
        contentView.post { alignArrow(bottomArrow, anchorView) }
    }


    /**
     * Builds a new adapter on each call; entries that are not QuickOptionItem are dropped.
     */
    fun setCenterList(centers: ArrayList<Any>) {
        val centerAdapter = QuickOptionMenuAdapter(rowListener)
        centerRecyclerView.run {
            adapter = centerAdapter
            layoutManager = LinearLayoutManager(context)
        }
        centerAdapter.submitList(centers.filterIsInstance<QuickOptionItem>())
    }

    fun setBottomList(bottomList: ArrayList<Any>) {
        // Hiding on empty also keeps GridLayoutManager from being built with a span count of 0,
        // which it rejects.
        if (bottomList.isEmpty()) {
            bottomRecyclerView.visibility = View.GONE
        } else {
            bottomRecyclerView.visibility = View.VISIBLE
            val bottomAdapter = QuickOptionAdapter(rowListener)
            bottomRecyclerView.run {
                adapter = bottomAdapter
                // The span count equals the list size, so all items sit in one row; that size
                // counts entries before the filter below.
                layoutManager =
                    GridLayoutManager(context, bottomList.size, GridLayoutManager.VERTICAL, false)
            }
            bottomAdapter.submitList(bottomList.filterIsInstance<QuickOptionItem>())
        }
    }

    /**
     * Moves the arrow under the anchor's centre, kept 20 dp inside the popup's edges. Example:
     * anchorX 500, anchor width 100, popupX 300 and arrow width 40 give 230, within 40..320 for
     * a 400 px popup at density 2.
     */
    private fun alignArrow(arrow: View, anchorView: View) {
        val popupLocation = IntArray(2)
        contentView.getLocationOnScreen(popupLocation)
        val anchorLocation = IntArray(2)
        anchorView.getLocationOnScreen(anchorLocation)
        val arrowWidth = arrow.measuredWidth
        // Converts 20 dp to pixels, rounded to the nearest value: density 2.625 gives 52.5 + 0.5 =
        // 53.
        val dp20 = (anchorView.context.resources.displayMetrics.density * 20 + 0.5f).toInt()
        val margin = NavigationHelper.clamp(
            (anchorLocation[0] + anchorView.width / 2 - popupLocation[0]) - arrowWidth / 2,
            dp20,
            contentView.measuredWidth - arrowWidth - dp20,
        )
        val isRtl = anchorView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val params = arrow.layoutParams as ViewGroup.MarginLayoutParams
        // Only one side keeps the margin and the other is zeroed, so no margin from the other
        // direction is left over.
        if (isRtl) {
            params.marginEnd = margin
            params.marginStart = 0
        } else {
            params.marginStart = margin
            params.marginEnd = 0
        }
        arrow.layoutParams = params
    }

    fun dismiss() {
        popupWindow?.dismiss()
        // Cleared so the next show builds a new window; PopupWindow.dismiss also runs its dismiss
        // listener.
        popupWindow = null
    }

    fun applyTheme(context: Context, isSingleList: Boolean) {
        val isDarkTheme = NavigationHelper.isNightMode(context)
        // The single-list variants apply to the background and bottom arrow only; the top arrow
        // uses one drawable per theme.
        if (isDarkTheme) {
            val arrowResId =
                if (isSingleList) R.drawable.arrow_bottom_listonly_dark else R.drawable.arrow_bottom_dark
            contentBackground.setBackgroundResource(
                if (isSingleList) R.drawable.quickoption_listonly_dark else R.drawable.quickoption_dark
            )
            topArrow.setBackgroundResource(R.drawable.arrow_top_dark)
            bottomArrow.setBackgroundResource(arrowResId)
        } else {
            val arrowResId =
                if (isSingleList) R.drawable.arrow_bottom_listonly else R.drawable.arrow_bottom_light
            contentBackground.setBackgroundResource(
                if (isSingleList) R.drawable.quickoption_listonly else R.drawable.quickoption_light
            )
            topArrow.setBackgroundResource(R.drawable.arrow_top_light)
            bottomArrow.setBackgroundResource(arrowResId)
        }
    }


}
