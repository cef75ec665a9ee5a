package com.samsung.android.game.gamehome.app.mygames.quickoption

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.utility.PackageUtils

/**
 * A game's quick-option popup (QuickOptionMenuFactory builds it): the game's name and app-info
 * button on top, its options in a list, and the removing ones in a row below. A chosen option
 * closes the popup and goes to the OnOptionSelectedListener.
 */
class QuickOptionMenu(private val context: Context) {

    enum class AnchorPosition { LEFT, CENTER, RIGHT }

    /** What an option row reports when it is tapped. */
    fun interface QuickOptionListener {
        fun onOptionClick(option: Option, packageName: String)
    }

    fun interface OnOptionSelectedListener {
        fun onOptionSelected(option: Option, packageName: String)
    }

    private val popup = QuickOptionPopup(context)
    private var optionSelectedListener: OnOptionSelectedListener? = null
    private var dismissListener: (() -> Unit)? = null

    init {
        popup.optionListener = QuickOptionListener { option, packageName ->
            popup.dismiss()
            optionSelectedListener?.onOptionSelected(option, packageName)
        }
        popup.dismissListener = PopupWindow.OnDismissListener { dismissListener?.invoke() }
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener?) {
        optionSelectedListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    /**
     * A library or history item: detail for games; move to first, pin or unpin and select for a
     * library tile (not compact); remove, and uninstall for an installed app.
     */
    fun showHomeMyGameMenu(
        anchorView: View,
        info: HomeMyGameInfo,
        position: Int,
        columnCount: Int,
        isCompact: Boolean,
        isSelectable: Boolean,
    ) {
        val packageName = info.packageName
        val centers = arrayListOf<Any>()
        if (info.isGame) centers.add(QuickOptionItem(Option.GAME_DETAIL, packageName))
        if (!isCompact) {
            centers.add(QuickOptionItem(Option.MOVE_TO_FIRST, packageName))
            centers.add(QuickOptionItem(if (info.isPinned) Option.UNPIN else Option.PIN, packageName))
        }
        if (isSelectable) centers.add(QuickOptionItem(Option.SELECT_ITEMS, packageName))
        val bottoms = arrayListOf<Any>(QuickOptionItem(Option.REMOVE, packageName))
        val installed = !info.isInstantPlay && PackageUtils.isPackageInstalled(context, packageName)
        if (installed) bottoms.add(QuickOptionItem(Option.UNINSTALL, packageName))
        show(anchorView, info.title, packageName, installed, position, columnCount, centers, bottoms)
    }

    /** A my-games card item: its detail, and uninstall for an installed app. */
    fun showMyGamesItemMenu(
        anchorView: View,
        item: MyGamesItemInfo,
        position: Int,
        columnCount: Int,
        isCompact: Boolean,
    ) {
        val packageName = item.gamePackageName
        val centers = arrayListOf<Any>(QuickOptionItem(Option.GAME_DETAIL, packageName))
        val bottoms = arrayListOf<Any>()
        if (item.isAppInstalled) bottoms.add(QuickOptionItem(Option.UNINSTALL, packageName))
        show(anchorView, item.gameName, packageName, item.isAppInstalled, position, columnCount, centers, bottoms)
    }

    fun dismiss() = popup.dismiss()

    private fun show(
        anchorView: View,
        title: String,
        packageName: String,
        hasAppInfo: Boolean,
        position: Int,
        columnCount: Int,
        centers: ArrayList<Any>,
        bottoms: ArrayList<Any>,
    ) {
        popup.gameNameView?.text = title
        popup.appIconView?.apply {
            visibility = if (hasAppInfo) View.VISIBLE else View.GONE
            setOnClickListener { popup.optionListener?.onOptionClick(Option.APP_INFO, packageName) }
        }
        popup.applyTheme(context, bottoms.isEmpty())
        popup.setCenterList(centers)
        popup.setBottomList(bottoms)
        val isRtl = anchorView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        popup.popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        popup.updatePosition(
            anchorView,
            QuickOptionPopup.getAnchorPosition(position, columnCount.coerceAtLeast(1), isRtl),
            isRtl,
            false,
        )
        popup.show(anchorView)
    }
}
