/*
 * Binds a list header row: the untyped item is cast to NotiItem, and only a NotiHeaderInfo sets
 * the header label's text, while any other item leaves the row as it was.
 */
package com.samsung.android.game.gamehome.app.notification

import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import com.samsung.android.game.gamehome.app.notification.model.NotiItem
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ConstraintViewHolder

class NotificationHeaderViewHolder(
    parentView: ViewGroup,
    val actions: NotificationListFragment.ItemActionHandler,
) : ConstraintViewHolder(ConstraintViewHolder.inflate(parentView)) {
    override fun bind(item: Any?) {
        // The cast throws if the adapter passes null or an object that is not a NotiItem.
        bindHeader(item as NotiItem)
    }

    fun bindHeader(info: NotiItem) {
        when (info) {
            is NotiHeaderInfo -> {
                binding.headerText.text = info.text
            }
            else -> Unit
        }
    }
}
