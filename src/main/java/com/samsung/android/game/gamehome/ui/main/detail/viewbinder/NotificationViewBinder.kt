/*
 * Binds a stored notification to time, title and message views. User actions are turned into
 * callbacks. Tapping the row opens the notification and then removes it. The delete button only
 * removes it. Each appearance reports the notification's package name. The isDeletedByButton flag
 * tells onRemove which of the two paths triggered it.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class NotificationViewBinder : ItemViewBinder<NotiItem>(R.layout.view_notification_item) {

    var onClick: ((notification: NotiItem, packageName: String) -> Unit)? = null
    var onRemove: ((notification: NotiItem, position: Int, isDeletedByButton: Boolean) -> Unit)? = null
    var onShow: ((packageName: String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, notification: NotiItem) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)

        val time = viewHolder.get<TextView>(R.id.time)
        val title = viewHolder.get<TextView>(R.id.title)
        val message = viewHolder.get<TextView>(R.id.message)
        val deleteButton = viewHolder.get<View>(R.id.delete_button)

        val context = viewHolder.context
        // A timestamp from today shows only hour and minute. Any other day shows month and day
        // instead.
        time.text = if (DateUtils.isToday(notification.time)) {
            FormatUtil.getHourAndMinute(context, notification.time)
        } else {
            FormatUtil.getDateMonthAndDay(context, notification.time)
        }
        title.text = notification.title
        message.text = notification.text

        val packageName = notification.packageName
        // The position is captured at bind time and is reused by both listeners below.
        val position = viewHolder.dataIndex
        // The order is onClick first, then onRemove with false. A tapped notification is therefore
        // both handled and dismissed.
        viewHolder.root.setOnClickListener {
            onClick?.invoke(notification, packageName)
            onRemove?.invoke(notification, position, false)
        }
        
        deleteButton.setOnClickListener {
            onRemove?.invoke(notification, position, true)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, notiItem: NotiItem) {
        super.onViewAppeared(viewHolder, notiItem)
        // Only the package name is passed. This may fire again each time the row reappears,
        // depending on the base binder.
        onShow?.invoke(notiItem.packageName)
    }
}
