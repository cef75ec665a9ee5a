/*
 * Binds a NotiItem to a notification row and passes its clicks to callbacks the owner sets. The
 * delete-mode and selection state come from isDeleteMode and isSelectedItem, which are read on
 * each bind, so the owner sets them before asking for a rebind. A bind with a payload refreshes
 * only the checkbox and the selected state. A full bind also fills in the text, icon, read styling
 * and click listeners.
 */
package com.samsung.android.game.gamehome.ui.notification

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NotificationListItemViewBinder :
    ItemViewBinder<NotiItem>(R.layout.view_notification_list_item) {

    /**
     * Read on each bind, and read again by the long-click listener at the moment of the press.
     */
    public var isDeleteMode = false
    public var isSelectedItem: ((Long?) -> Boolean)? = null
    public var getNotiTimeText: ((Context, Long) -> String)? = null
    public var onClickItem: ((NotiItem, View) -> Unit)? = null
    public var onLongClickItem: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: NotiItem) {

        val checkbox = viewHolder.get<CheckBox>(R.id.checkbox)

        // The checkbox alpha and its container's visibility both follow isDeleteMode.
        checkbox.alpha = if (isDeleteMode) {
            1.0f
        } else {
            0.0f
        }

        viewHolder.get<View>(R.id.container_checkbox).visibility =
            if (isDeleteMode) View.VISIBLE else View.GONE

        // If isSelectedItem is null, every row counts as unselected; outside delete mode the box
        // is unchecked either way.
        val isSelected = isSelectedItem?.invoke(item.id) ?: false
        checkbox.isChecked = isDeleteMode && isSelected

        // The root's selected state mirrors the checkbox, so the row's selection styling follows
        // it.
        viewHolder.root.isSelected = checkbox.isChecked

        if (viewHolder.hasPayload()) {
            // Payload updates only refresh the selection state.
            return
        }

        // Bind other views.
        val gameName = viewHolder.get<TextView>(R.id.game_name)
        val timeText = viewHolder.get<TextView>(R.id.notification_time)
        val primaryText = viewHolder.get<TextView>(R.id.notification_primary_text)
        val secondaryText = viewHolder.get<TextView>(R.id.notification_secondary_text)
        val gameIcon = viewHolder.get<ImageView>(R.id.game_icon)
        val context = viewHolder.context

        // An installed package supplies its current label and icon; otherwise the name stored on
        // the item and a default icon are shown.
        if (PackageUtil.isAppInstalled(context, item.packageName)) {
            gameName.text = PackageUtil.getLabel(context, item.packageName)
            ImageLoader.loadAppIcon(gameIcon, item.packageName)
        } else {
            gameName.text = item.gameName
            gameIcon.setImageResource(R.drawable.gamelauncher_icon_game_default)
        }

        // If getNotiTimeText is unset, the time text becomes null.
        timeText.text = getNotiTimeText?.invoke(context, item.time)
        primaryText.text = item.title
        secondaryText.text = item.text


        // When isNewRead is true, the Unread styles are applied; otherwise the Read styles are
        // used.
        if (item.isNewRead) {
            primaryText.setTextAppearance(R.style.NotificationList_Item_PrimaryText_Unread)
            secondaryText.setTextAppearance(R.style.NotificationList_Item_SecondaryText_Unread)
        } else {
            primaryText.setTextAppearance(R.style.NotificationList_Item_PrimaryText_Read)
            secondaryText.setTextAppearance(R.style.NotificationList_Item_SecondaryText_Read)
        }

        // The click toggles the checkbox in any mode, before the callback runs, so onClickItem
        // sees the toggled state.
        viewHolder.root.setOnClickListener { view ->
            checkbox.toggle()

            onClickItem?.invoke(item, view)
            BigData
                .with(LogData.GameNotifications.NotiClicked)
                .putPackageName(item.packageName)
                .logEvent()
        }

        // Outside delete mode, a long press calls onLongClickItem first, then toggles the checkbox
        // and reports the press as a click. In delete mode it returns false, so the press is not
        // consumed.
        viewHolder.root.setOnLongClickListener { view ->
            if (!isDeleteMode) {
                onLongClickItem?.invoke()
                checkbox.toggle()

                onClickItem?.invoke(item, view)
                BigData
                    .with(LogData.GameNotifications.LongPress)
                    .putPackageName(item.packageName)
                    .logEvent()
                true
            } else false
        }
    }
}
