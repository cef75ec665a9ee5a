/*
 * Shows a page of message items in a RecyclerView, choosing one of four view holder kinds from
 * each item's viewType. Every holder gets the shared DetailActions and a reference to removeItem,
 * so a holder can drop its own row. Removal copies the current list, deletes one index and
 * resubmits it, and ListAdapter diffs the old and new lists. When a diff turns a non-empty list
 * into an empty one, onCurrentListChanged reports it through detailActions.onMessagesCleared.
 */
package com.samsung.android.game.gamehome.app.detail.adapter.message

import com.samsung.android.game.gamehome.app.detail.DetailActions
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.detail.DetailFragment
import com.samsung.android.game.gamehome.app.detail.model.DetailMessageItem
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BaseViewHolder
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindableViewHolder

class DetailMessagePageAdapter(private val detailActions: DetailActions) : ListAdapter<DetailMessageItem, RecyclerView.ViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * Both checks use full equality, so an item whose fields change counts as removed and
         * reinserted rather than updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DetailMessageItem>() {
            override fun areItemsTheSame(oldItem: DetailMessageItem, newItem: DetailMessageItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: DetailMessageItem, newItem: DetailMessageItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun bindItem(holder: BindableViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            // The viewType values 0 to 3 map to the link, image, action and plain holders, and any
            // other value throws IndexOutOfBoundsException.
            0 -> LinkMessageViewHolder(parent, detailActions, ::removeItem)
            1 -> ImageMessageViewHolder(parent, detailActions, ::removeItem)
            2 -> ActionMessageViewHolder(parent, detailActions, ::removeItem)
            3 -> PlainMessageViewHolder(parent, detailActions, ::removeItem)
            else -> throw IndexOutOfBoundsException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast requires every created holder to be a BindableViewHolder, or it throws
        // ClassCastException.
        bindItem(holder as BindableViewHolder, position)
    }

    override fun onCurrentListChanged(previousList: MutableList<DetailMessageItem>, currentList: MutableList<DetailMessageItem>) {
        super.onCurrentListChanged(previousList, currentList)

        // Notify when all messages are cleared
        if (previousList.isNotEmpty() && currentList.isEmpty()) {
            detailActions.onMessagesCleared()
        }
    }

    /**
     * The position indexes currentList at the moment of the call, so removeItem(1) on [a, b, c]
     * submits [a, c]. Removing the only item submits an empty list and triggers onMessagesCleared.
     */
    private fun removeItem(position: Int) {
        val newList = currentList.toMutableList()
        newList.removeAt(position)
        submitList(newList)
    }
}
