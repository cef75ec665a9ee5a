/*
 * Binds one notification row through NotificationItemBindHelper and sets its time text. A tap
 * calls onClickItem first and then logs a click event. A shown event is logged when the row
 * appears. Both events carry the package name, title and text.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.notification

import android.content.Context
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.ui.notification.NotificationItemBindHelper
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.TimeUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NotificationCardListItemViewBinder : ItemViewBinder<NotiItem>(R.layout.view_notification_card_list_item) {
    var onClickItem: ((View, NotiItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: NotiItem) {
        NotificationItemBindHelper.run {
            bindNotiItem(viewHolder, item)
            setNotificationTime(viewHolder, viewHolder.context.getNotiTimeText(item.time))
            setTextAppearance(viewHolder, true)
            viewHolder.root.setOnClickListener {
                onClickItem?.invoke(it, item)
                item.logEvent(LogData.Main.notificationClicked)
            }
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: NotiItem) {
        // Called only because the card binder enables view-appearing events on the inner list's
        // builder.
        super.onViewAppeared(viewHolder, data)
        data.logEvent(LogData.Main.notificationShown)
    }

    /**
     * A notification from today shows only the hour and minute. One from an earlier day shows the
     * formatted date, a space, then the hour and minute.
     */
    private fun Context.getNotiTimeText(time: Long): String {
        val datePrefix = if (!TimeUtil.isToday(time)) {
            FormatUtil.getDateFormatString(time) + " "
        } else {
            ""
        }

        return datePrefix + FormatUtil.getHourAndMinute(this, time)
    }

    private fun NotiItem.logEvent(event: LogData.Event) {
        BigData.with(event)
            .put("PackageName", packageName)
            .put("Title", title)
            .put("Description", text)
            .logEvent()
    }
}
