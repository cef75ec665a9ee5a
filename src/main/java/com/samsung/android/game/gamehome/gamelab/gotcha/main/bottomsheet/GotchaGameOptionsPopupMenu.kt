/*
 * Builds and shows, as soon as it is constructed, a popup list of integer options dropped below
 * the anchor view. Each row shows its value and a mark image when selected. Tapping a row
 * dismisses the popup, clears the reference and reports the value. The popup's dismiss listener
 * calls onDismiss, so a tap reports onDismiss first and then onClick. The popup is sized from the
 * item count, capped at the window height.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class GotchaGameOptionsPopupMenu(
    private val anchor: View,
    val dataList: List<GotchaOptionsPopupData>,
    val listener: GotchaPopupMenuListener
) {

    /**
     * selected is read only when a row binds, so changing it later does not redraw rows already
     * shown.
     */
    data class GotchaOptionsPopupData(
        val value: Int,
        var selected: Boolean
    )

    interface GotchaPopupMenuListener {
        fun onClick(value: Int)
        fun onDismiss()
    }

    /**
     * The reference becomes null after either dismissal path, so later dismiss calls do nothing.
     */
    var popup: PopupWindow? = null

    init {
        val layout =
            LayoutInflater.from(anchor.context).inflate(R.layout.gotcha_options_popup_menu, null)
        val recyclerView =
            layout.findViewById<RecyclerView>(R.id.gotcha_options_popup_menu_recycler)
        RecyclerViewBuilder(recyclerView).addViewBinder(object :
            ItemViewBinder<GotchaOptionsPopupData>(R.layout.gotcha_options_popup_menu_item) {
            override fun bind(viewHolder: ViewHolder, data: GotchaOptionsPopupData) {
                viewHolder.root.setOnClickListener {
                    // Dismissing here fires the OnDismissListener, so listener.onDismiss runs
                    // before listener.onClick.
                    popup?.dismiss()
                    popup = null

                    listener.onClick(data.value)
                }
                (viewHolder.get<TextView>(R.id.gotcha_options_popup_menu_item_tv)).text =
                    this@GotchaGameOptionsPopupMenu.dataList[viewHolder.dataIndex].value.toString()
                // INVISIBLE rather than GONE keeps the image's space in the row.
                viewHolder.get<View>(R.id.gotcha_options_popup_menu_item_image).visibility =
                    if (data.selected) View.VISIBLE else View.INVISIBLE
            }
        }).build(dataList)
        // The true argument makes the popup focusable.
        val popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, calculateHeight(), true)
        popupWindow.showAsDropDown(anchor, 0, calculateVerticalOffset(), Gravity.START)
        popupWindow.setOnDismissListener {
            listener.onDismiss()
        }

        popup = popupWindow
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    /**
     * The popup sits halfway down the anchor's grandparent: with an anchor 40px high in a 100px
     * grandparent, the offset is 40 + (100 − 40) / 2 = 70. If the grandparent is not a View, the
     * anchor height alone is used.
     */
    private fun calculateVerticalOffset(): Int {
        val parent = anchor.parent.parent
        return if (parent is View) {
            val parentHeight = parent.height
            anchor.height + (parentHeight - anchor.height) / 2
        } else {
            anchor.height
        }
    }

    private fun calculateHeight(): Int {
        // Capped at the window height; for example, 5 items at 48px give 5 × 48 = 240px.
        return Math.min(
            anchor.resources.getDimensionPixelSize(R.dimen.gotcha_options_popup_item_height) * dataList.size,
            ViewUtils.getWindowSize(anchor.context).y
        )
    }

}
