/*
 * RecyclerView adapter base that keeps its own mutable item list and updates it with a synchronous
 * DiffUtil pass instead of a background differ. submitList diffs the current items against the new
 * list using the caller's ItemCallback, replaces the contents and then dispatches change
 * notifications. moveItem reorders in place and notifies a single move. The AsyncDifferConfig here
 * only carries the item callback.
 */
package com.samsung.android.game.gamehome.app.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import java.util.Collections

abstract class DiffListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    /**
     * Source of item count and positions for binding; changes made here outside submitList or
     * moveItem send no notification to the view.
     */
    protected val items = mutableListOf<T>()

    private val differ = AsyncDifferConfig.Builder(diffCallback)
        .build()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A copy wrapped read-only, so callers hold a snapshot that later updates do not change.
     */
    val currentList: List<T>
        get() = Collections.unmodifiableList(items.toList())

    fun getItem(position: Int): T {
        return items[position]
    }

    private inner class DiffCallback(
        oldList: List<T>,
        newList: List<T>
    ) : DiffUtil.Callback() {

        /**
         * The copies detach the callback from the adapter's live list, which submitList clears
         * right after the diff is calculated.
         */
        private val oldItems = Collections.unmodifiableList(oldList.toList())
        private val newItems = Collections.unmodifiableList(newList.toList())

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.diffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.diffCallback.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.diffCallback.getChangePayload(oldItem, newItem)
        }
    }

    fun moveItem(fromIndex: Int, toIndex: Int) {
        // Move the item step by step so the other items keep their order
        if (fromIndex < toIndex) {
            // Moving from 1 to 3 in [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B].
            for (i in fromIndex until toIndex) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving from 3 to 1 in [A,B,C,D] swaps 3 with 2, then 2 with 1, giving [A,D,B,C];
            // equal indices run no swap.
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromIndex, toIndex)
    }

    fun submitList(newList: List<T>) {
        // The diff runs on the calling thread and must see the old items, so it is calculated
        // before the list is cleared and refilled.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        // Dispatching after the refill means any bind caused by these notifications reads the new
        // items.
        diffResult.dispatchUpdatesTo(this)
    }
}
