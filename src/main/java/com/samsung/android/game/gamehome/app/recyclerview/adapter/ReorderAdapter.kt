/*
 * Keeps a reorderable item list for a RecyclerView. moveItem swaps entries in place, while
 * submitList diffs a new list on a background coroutine against a snapshot of the current items
 * and applies the result on the main thread. A generation counter discards results that a later
 * submission has overtaken, and a result whose snapshot no longer equals the live items is
 * computed again.
 */
package com.samsung.android.game.gamehome.app.recyclerview.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

abstract class ReorderAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<T>()
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Incremented by each submitList call; a finished diff is applied only if no newer submission
     * has happened in the meantime.
     */
    private var generation = 0

    /**
     * Only its diffCallback is used, as the per-item comparator inside DiffCallback.
     */
    private val differ = AsyncDifferConfig.Builder(diffCallback).build()

    override fun getItemCount(): Int = items.size

    fun getCurrentList(): List<T> = Collections.unmodifiableList(items.toList())
    protected fun getItem(index: Int): T = items[index]
    protected fun getItems(): List<T> = items

    /**
     * Shifts one item through adjacent swaps so the other items keep their relative order: from 1
     * to 3 swaps (1,2) then (2,3). When from equals to, no swap runs, but the move is still
     * notified.
     */
    fun moveItem(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

    fun submitList(newList: List<T>) {
        // The diff is computed off the main thread against a snapshot of the current items.
        val submitGeneration = ++generation
        val diffCallback = DiffCallback(newList)
        scope.launch {
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            withContext(Dispatchers.Main) {
                if (submitGeneration != generation) return@withContext
                // A moveItem during the diff changed the items, so the result no longer fits them;
                // the same list is resubmitted so it is diffed against the current items.
                if (items != diffCallback.oldList) {
                    submitList(newList)
                    return@withContext
                }
                replaceItems(newList, diffResult)
            }
        }
    }

    private fun replaceItems(list: List<T>, diffResult: DiffUtil.DiffResult) {
        items.clear()
        items.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    private inner class DiffCallback(
        private val newList: List<T>
    ) : DiffUtil.Callback() {
        val oldList: List<T> = getItems().toList()

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return differ.diffCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return differ.diffCallback.areContentsTheSame(oldItem, newItem)
        }
    }
}
