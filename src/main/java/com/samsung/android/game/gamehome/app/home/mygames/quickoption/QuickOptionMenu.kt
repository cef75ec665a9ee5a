/*
 * Shows a popup of quick options for one game item next to its view in a grid, with an arrow
 * pointing at that view. The views are inflated once and reused, and each bindAndShow call
 * rebuilds everything else. It builds the center and bottom option lists from the item's flags,
 * picks the theme drawables, binds the lists and measures the content. It then works out the
 * offsets and the arrow placement, and finally creates a PopupWindow. The positioning methods
 * write xOffset, yOffset and popupHeight, and show reads them, so placement must run before show.
 * Every selection goes to the OptionClickListener and then dismisses the popup.
 */
package com.samsung.android.game.gamehome.app.home.mygames.quickoption

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.mygames.model.MyGameItem
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.util.LayoutDirectionUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil

class QuickOptionMenu(context: Context) {

    private val rootView: View
    /**
     * Null until show creates a window, and set back to null by dismissPopup, so a new window is
     * built for each showing.
     */
    private var popupWindow: PopupWindow? = null
    private val popupContentView: View
    private val popupContentViewBackground: View
    private val topArrow: View
    private val bottomArrow: View
    private val gameNameView: TextView
    private val appInfoView: ImageView
    private val centerRecyclerView: RecyclerView
    private val bottomRecyclerView: RecyclerView
    private var listener: OptionClickListener? = null
    /**
     * Horizontal offset passed to showAsDropDown; written by positionHorizontally.
     */
    private var xOffset = 0
    /**
     * Vertical offset passed to showAsDropDown; 0 puts the popup under the anchor, and a negative
     * value lifts it above.
     */
    private var yOffset = 0
    /**
     * Window height given to the PopupWindow; positionVertically always resets it to WRAP_CONTENT.
     */
    private var popupHeight = 0
    /**
     * Only attached when show creates a window, so setting it while a popup is open does not
     * affect that popup.
     */
    private var dismissListener: PopupWindow.OnDismissListener? = null

    init {
        // Inflated with no parent; its size comes from the manual measure in measureRootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_my_games_quick_option_popup_view, null)
        topArrow = rootView.findViewById(R.id.top_arrow)
        bottomArrow = rootView.findViewById(R.id.bottom_arrow)
        popupContentView = rootView.findViewById(R.id.popup_content_view)
        popupContentViewBackground = rootView.findViewById(R.id.popup_content_view_background)
        gameNameView = rootView.findViewById(R.id.game_name)
        appInfoView = rootView.findViewById(R.id.app_info)
        centerRecyclerView = rootView.findViewById(R.id.center_recycler_view)
        bottomRecyclerView = rootView.findViewById(R.id.bottom_recycler_view)
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    /**
     * The order matters. Theming needs to know whether the bottom list is empty, content must be
     * bound before measuring so the measured size includes it, and placement must come before
     * show, which reads the offsets.
     */
    fun bindAndShow(anchorView: View, info: MyGameItem, optionPosition: Int, itemNumberForEachRow: Int, isRemovable: Boolean){
        val context = anchorView.context
        val centerOptions = buildCenterOptions(info)
        val bottomOptions = buildBottomOptions(info, isRemovable)
        applyTheme(context, bottomOptions.isEmpty())
        gameNameView.text = info.name
        val gameNameStartPadding = gameNameView.resources.getDimensionPixelSize(R.dimen.basic_quick_option_game_name_padding_start)
        // The start padding is applied only when the app-info icon is shown.
        if (!info.isSystemApp) {
            gameNameView.setPadding(gameNameStartPadding, 0, 0, 0)
        }
        if (info.isSystemApp) {
            appInfoView.visibility = View.GONE
        } else {
            appInfoView.visibility = View.VISIBLE
            // The listener is replaced on each bind, so it always reports the item currently
            // shown.
            appInfoView.setOnClickListener {
                listener?.onOptionSelected(Option.APP_INFO, info)
                dismissPopup()
            }
        }
        showCenterOptions(centerOptions)
        showBottomOptions(bottomOptions)

        // An UNSPECIFIED measure gives the content's natural size, which the offset and arrow math
        // rely on.
        measureRootView()
        val isRtl = LayoutDirectionUtil.isRtl(context)
        val position = resolveAnchorPosition(optionPosition, itemNumberForEachRow, isRtl)
        placePopup(anchorView, position, isRtl)
        show(anchorView)
    }

    fun dismissPopup() {
        // Clearing the field makes isShowing false and lets the next show create a new window.
        popupWindow?.dismiss()
        popupWindow = null
    }

    private val Context.screenSize: Point
        get() = Point().also { (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(it) }

    private fun measureRootView() {
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    // First column anchors to the start edge, last column to the end edge, the rest to the center.
    private fun resolveAnchorPosition(optionPosition: Int, itemNumberForEachRow: Int, isRTL: Boolean): AnchorPosition {
        return when {
            optionPosition % itemNumberForEachRow == 0 -> if (isRTL) AnchorPosition.RIGHT else AnchorPosition.LEFT
            (optionPosition % itemNumberForEachRow) + 1 == itemNumberForEachRow -> if (isRTL) AnchorPosition.LEFT else AnchorPosition.RIGHT
            else -> AnchorPosition.CENTER
        }
    }

    /**
     * The order is PIN or UNPIN, then GAME_DETAIL, then REMOVE. The list is empty for an
     * unselectable item that gets no game detail.
     */
    private fun buildCenterOptions(info: MyGameItem): List<OptionItem> {
        val optionList = ArrayList<OptionItem>()
        if (info.isSelectable) {
            optionList.add(OptionItem(info, if (info.isPinned) Option.UNPIN else Option.PIN))
        }
        // Game detail is offered only for shortcuts, system apps or SHELL_APK games, and only when
        // the device supports it.
        if (info.isShortcut || info.isSystemApp || info.gameType == GameType.SHELL_APK) {
            if (!DeviceUtil.isGameDetailUnsupported()) {
                optionList.add(OptionItem(info, Option.GAME_DETAIL))
            }
        }
        if (info.isSelectable) {
            optionList.add(OptionItem(info, Option.REMOVE))
        }
        return optionList
    }

    /**
     * When this list is empty, applyTheme uses the list-only drawables and showBottomOptions hides
     * the bottom list.
     */
    private fun buildBottomOptions(info: MyGameItem, isRemovable: Boolean): List<OptionItem> {
        val optionList = ArrayList<OptionItem>()
        if (info.isSelectable) {
            optionList.add(OptionItem(info, Option.SELECT_ITEMS))
        }
        if (!info.isSystemApp && isRemovable) {
            optionList.add(OptionItem(info, Option.UNINSTALL))
        }
        return optionList
    }

    private fun hasSpaceBelow(screenHeight: Int, anchorBottom: Int): Boolean {
        // anchorBottom already includes the popup height, so this checks that the whole popup fits
        // under the anchor.
        return screenHeight > anchorBottom
    }

    private fun hasSpaceAbove(popupMeasure: Int, anchorTop: Int): Boolean {
        // Compares the popup height with the anchor's top y in the window.
        return popupMeasure < anchorTop
    }

    /**
     * Sets marginStart so the arrow's center lines up with the anchor's center. Example with arrow
     * 20, anchor 100 and content 300: CENTER gives 150-10=140, LEFT gives 50-10=40, and RIGHT
     * gives 300-50-10=240. In RTL the margin is measured from the right edge, so the LEFT and
     * RIGHT formulas are swapped.
     */
    private fun alignArrow(view: View, anchorView: View, position: AnchorPosition) {
        val arrowOffset: Int = view.measuredWidth / 2
        val targetAnchorCenter: Int = anchorView.measuredWidth / 2
        val popupViewWidthCenter: Int = popupContentView.measuredWidth / 2
        // The cast needs the arrow's parent to be a LinearLayout.
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        val isRtl = LayoutDirectionUtil.isRtl(anchorView.context)
        val marginStart: Int = when {
            position == AnchorPosition.CENTER -> popupViewWidthCenter - arrowOffset
            position == AnchorPosition.LEFT -> when {
                isRtl -> popupContentView.measuredWidth - targetAnchorCenter - arrowOffset
                else -> targetAnchorCenter - arrowOffset
            }
            else -> when {
                isRtl -> targetAnchorCenter - arrowOffset
                else -> popupContentView.measuredWidth - targetAnchorCenter - arrowOffset
            }
        }
        layoutParams.marginStart = marginStart
        // The params are reassigned so the new margin triggers a layout pass.
        view.layoutParams = layoutParams
    }

    private fun showBottomArrow(anchorView: View, position: AnchorPosition, offset: Int) {
        // A negative offset moves the popup from below the anchor to above it.
        yOffset = offset
        topArrow.visibility = View.GONE
        bottomArrow.visibility = View.VISIBLE
        alignArrow(bottomArrow, anchorView, position)
    }

    private fun showTopArrow(anchorView: View, position: AnchorPosition) {
        yOffset = 0
        bottomArrow.visibility = View.GONE
        topArrow.visibility = View.VISIBLE
        alignArrow(topArrow, anchorView, position)
    }

    // Shows the popup above the anchor if it fits, else below; otherwise picks the side by the anchor's screen half.
    private fun positionVertically(anchorView: View, screenHeight: Int, position: AnchorPosition) {
        popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // This local shadows the field and holds the measured content height used in the math
        // below.
        val popupHeight = rootView.measuredHeight
        val anchorLocation = IntArray(2)
        // Window coordinates are compared against the display height from screenSize.
        anchorView.getLocationInWindow(anchorLocation)
        val anchorHeight = anchorView.height
        val anchorTop = anchorLocation[1]
        val anchorBottom = anchorTop + anchorHeight + popupHeight
        // Example: popup 400, anchor 200 and anchor top 600. Since 400 < 600 the popup goes above,
        // with yOffset -600, which puts its top at 200 and its bottom flush with the anchor's top.
        val gap = (popupHeight + anchorHeight) * -1
        when {
            hasSpaceAbove(popupHeight, anchorTop) -> showBottomArrow(anchorView, position, gap)
            hasSpaceBelow(screenHeight, anchorBottom) -> showTopArrow(anchorView, position)
            else -> {
                val anchorCenter = anchorTop + anchorHeight / 2
                var midHeight = screenHeight / 2
                // Example: screen 2000, anchor 200 and top 1500, so the center is 1600 > 1000. The
                // popup is lifted with yOffset -(1000+200) = -1200.
                if (anchorCenter > midHeight) {
                    midHeight += anchorHeight
                    showBottomArrow(anchorView, position, -1 * midHeight)
                } else {
                    showTopArrow(anchorView, position)
                }
            }
        }
    }

    /**
     * Example with popup 300 and anchor 100. In LTR, CENTER gives (100-300)/2 = -100, LEFT gives
     * 0, and RIGHT gives -200, which lines up the right edges. In RTL, CENTER gives (-100-300)/2 =
     * -200, LEFT gives -100 and RIGHT gives -300.
     */
    private fun positionHorizontally(anchorView: View, position: AnchorPosition, isRtl: Boolean) {
        val popupWidth = rootView.measuredWidth
        val anchorViewWidth = anchorView.width
        xOffset = when (position) {
            AnchorPosition.CENTER -> (when {
            isRtl -> -1 * anchorViewWidth - popupWidth
            else -> anchorViewWidth - popupWidth }) / 2
            AnchorPosition.LEFT -> {
                if (isRtl) {
                    -1 * anchorViewWidth
                } else {
                    0
                }
            }
            else -> {
                if (isRtl) {
                    -1 * popupWidth
                } else {
                    anchorViewWidth - popupWidth
                }
            }
        }
    }

    private fun applyTheme(context: Context, isListOnly: Boolean) {
        // The list-only variants are used when there are no bottom options. They change the
        // content background and the bottom arrow, and the top arrow drawable stays the same.
        if (ThemeUtil.isDarkTheme(context)) {
            val backgroundResId: Int = if (isListOnly) R.drawable.quickoption_listonly_dark else R.drawable.quickoption_dark
            val arrowBottomBgResId: Int = if (isListOnly) R.drawable.arrow_bottom_listonly_dark else R.drawable.arrow_bottom_dark
            popupContentViewBackground.setBackgroundResource(backgroundResId)
            topArrow.setBackgroundResource(R.drawable.arrow_top_dark)
            bottomArrow.setBackgroundResource(arrowBottomBgResId)
        } else {
            val backgroundResId: Int = if (isListOnly) R.drawable.quickoption_listonly else R.drawable.quickoption_light
            val arrowBottomBgResId: Int = if (isListOnly) R.drawable.arrow_bottom_listonly else R.drawable.arrow_bottom_light
            popupContentViewBackground.setBackgroundResource(backgroundResId)
            topArrow.setBackgroundResource(R.drawable.arrow_top_light)
            bottomArrow.setBackgroundResource(arrowBottomBgResId)
        }
    }

    private fun placePopup(anchorView: View, position: AnchorPosition, isRtl: Boolean) {
        // The screen size comes from the anchor's context. Only its height is used, for the
        // vertical fallback.
        val screenSize = anchorView.context.screenSize
        positionHorizontally(anchorView, position, isRtl)
        positionVertically(anchorView, screenSize.y, position)
    }

    /**
     * Returns false without showing anything if the anchor is detached or a popup is already open.
     */
    private fun show(anchorView: View): Boolean {
        if (!anchorView.isAttachedToWindow) {
            return false
        }
        if (isShowing()) {
            return false
        }
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        // The final true makes the window focusable.
        val popupWindow = PopupWindow(
            rootView, width, popupHeight,
            true
        )

        popupWindow.setOnDismissListener(dismissListener)
        // Stored before showing so that isShowing and dismissPopup see this window.
        this@QuickOptionMenu.popupWindow = popupWindow
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.START)
        return true
    }

    private fun showBottomOptions(options: List<OptionItem>) {
        if (options.isEmpty()) {
            bottomRecyclerView.visibility = View.GONE
            return
        }
        bottomRecyclerView.visibility = View.VISIBLE
        val adapter = BottomOptionAdapter(MenuListener())
        bottomRecyclerView.adapter = adapter
        // The span count equals the number of options, so all bottom options share a single row
        // with equal widths.
        bottomRecyclerView.layoutManager = GridLayoutManager(
            bottomRecyclerView.context,
            options.size, RecyclerView.VERTICAL, false
        )
        adapter.submitList(options)
    }

    private fun showCenterOptions(options: List<OptionItem>) {
        // A new adapter is created on each bind. Its MenuListener forwards the selection and then
        // dismisses the popup.
        val adapter = CenterOptionAdapter(MenuListener())
        centerRecyclerView.adapter = adapter
        centerRecyclerView.layoutManager = LinearLayoutManager(centerRecyclerView.context)
        adapter.submitList(options)
    }

    private enum class AnchorPosition {
        LEFT,
        RIGHT,
        CENTER
    }

    /**
     * Takes effect only for popups shown after this call.
     */
    fun setOnDismissListener2(listener: PopupWindow.OnDismissListener?) {
        dismissListener = listener
    }

    interface OptionClickListener {
        fun onOptionSelected(option: Option, item: MyGameItem)
    }

    fun setListener(listener: OptionClickListener) {
        this.listener = listener
    }

    /**
     * An inner class so it can reach the outer listener and dismissPopup.
     */
    inner class MenuListener {
        fun onOptionSelected(option: Option, item: MyGameItem) {
            listener?.onOptionSelected(option, item)
            dismissPopup()
        }
    }
}
