/*
 * Fills one notification row held in a ViewHolder from a NotiItem: game name and icon, title, body
 * text and a read or unread text style. bindNotiItem sets everything except the time, which
 * callers set separately through setNotificationTime. setTextAppearance can also be called alone
 * to restyle a row when its read state changes. Every view is looked up by id through the private
 * getters on each call, so the object keeps no state.
 */
package com.samsung.android.game.gamehome.ui.notification

import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ViewHolder

object NotificationItemBindHelper {

    fun bindNotiItem(
        viewHolder: ViewHolder,
        notiItem: NotiItem,
    ) {
        val packageName = notiItem.packageName

        // Both branches set the name and the icon, so a reused row never keeps the previous item's
        // game. An uninstalled package falls back to the stored gameName and a deleted-game
        // drawable.
        if (PackageUtil.isAppInstalled(viewHolder.context, packageName)) {
            getGameNameView(viewHolder).text = PackageUtil.getLabel(viewHolder.context, packageName)
            ImageLoader.loadAppIcon(
                getGameIconView(viewHolder),
                packageName
            )
        } else {
            getGameNameView(viewHolder).text = notiItem.gameName
            getGameIconView(viewHolder).setImageResource(R.drawable.ic_deleted_game)
        }

        getNotiPrimaryTextView(viewHolder).text = notiItem.title
        getNotiSecondaryTextView(viewHolder).text = notiItem.text

        setTextAppearance(viewHolder, notiItem.isNewRead)
    }

    /**
     * A true isNewRead selects the Unread styles for both texts, and false selects the Read
     * styles. Each call overwrites both, so the latest state wins.
     */
    fun setTextAppearance(viewHolder: ViewHolder, isNewRead: Boolean) {
        if (isNewRead) {
            getNotiPrimaryTextView(viewHolder).setTextAppearance(R.style.Notification_Item_PrimaryText_Unread)
            getNotiSecondaryTextView(viewHolder).setTextAppearance(R.style.Notification_Item_SecondaryText_Unread)
        } else {
            getNotiPrimaryTextView(viewHolder).setTextAppearance(R.style.Notification_Item_PrimaryText_Read)
            getNotiSecondaryTextView(viewHolder).setTextAppearance(R.style.Notification_Item_SecondaryText_Read)
        }
    }

    /**
     * A null timeText leaves the time view empty.
     */
    fun setNotificationTime(viewHolder : ViewHolder , timeText: String?){
        getNotiTimeView(viewHolder).text = timeText
    }

    private fun getGameNameView(viewHolder: ViewHolder): TextView {
        return viewHolder.get(R.id.game_name)
    }

    private fun getNotiTimeView(viewHolder : ViewHolder) : TextView{
        return viewHolder.get(R.id.notification_time)
    }

    private fun getNotiPrimaryTextView(viewHolder: ViewHolder): TextView{
        return viewHolder.get(R.id.notification_primary_text)
    }

    private fun getNotiSecondaryTextView(viewHolder: ViewHolder): TextView{
        return viewHolder.get(R.id.notification_secondary_text)
    }

    private fun getGameIconView(viewHolder: ViewHolder): ImageView {
        return viewHolder.get(R.id.game_icon)
    }
}
