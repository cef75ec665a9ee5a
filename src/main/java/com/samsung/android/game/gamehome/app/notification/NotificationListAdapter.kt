/*
 * Supplies notification rows to a RecyclerView as a ListAdapter, so DiffUtil compares each
 * submitted list with the previous one. An item's kind selects the holder type: 0 creates a header
 * and 1 creates an entry. getItemId returns the item's sequence. Binding goes through
 * BindableViewHolder.bind, and a ScopedViewHolder has cancelAll called on it when it is recycled.
 */
package com.samsung.android.game.gamehome.app.notification

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.game.gamehome.app.notification.model.NotiHeaderInfo
import com.samsung.android.game.gamehome.app.notification.model.NotiItem
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder

class NotificationListAdapter(
    private val actions: NotificationListFragment.ItemActionHandler,
) : ListAdapter<NotiItem, BindableViewHolder>(object: DiffUtil.ItemCallback<NotiItem>() {
    /**
     * Relies on NotiItem equality, so any field that differs causes the row to be rebound.
     */
    override fun areContentsTheSame(oldItem: NotiItem, newItem: NotiItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NotiItem, newItem: NotiItem): Boolean {
        return when {
            // Any two headers count as the same row, so a header whose text changed is updated as
            // a content change rather than removed and inserted. Entries match only by id.
            oldItem is NotiHeaderInfo && newItem is NotiHeaderInfo -> true
            oldItem is NotiItemInfo && newItem is NotiItemInfo -> oldItem.id == newItem.id
            else -> false
        }
    }
}) {
    override fun getItemId(position: Int): Long {
        return getItem(position).sequence
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).kind
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        // A kind other than 0 or 1 throws IndexOutOfBoundsException.
        return when(viewType) {
            0 -> {
                NotificationHeaderViewHolder(parent, actions)
            }
            1 -> {
                NotificationItemViewHolder(parent, actions)
            }
            else -> throw IndexOutOfBoundsException()
        }
    }

    override fun onViewRecycled(holder: BindableViewHolder) {
        super.onViewRecycled(holder)
        // Entry rows launch collectors in the binding's scope, so cancelAll is called before the
        // holder is reused for another item.
        if (holder is ScopedViewHolder) {
            holder.cancelAll()
        }
    }
}
