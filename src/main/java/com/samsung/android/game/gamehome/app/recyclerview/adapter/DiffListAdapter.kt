package com.samsung.android.game.gamehome.app.recyclerview.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.c
import androidx.recyclerview.widget.i
import java.util.Collections

abstract class DiffListAdapter(
    diffCallback: i.f<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items = mutableListOf<Any>()

    private val differ = c.a_2<Any>(diffCallback)
        .a()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns a read-only copy, so later submits do not change a list already handed out.
     */
    val currentList: List<Any>
        get() = Collections.unmodifiableList(items.toList())

    fun getItem(position: Int): Any {
        return items[position]
    }

    private inner class DiffCallback(
        oldList: List<Any>,
        newList: List<Any>
    ) : i.b() {

        /**
         * Copies are taken so that later changes to items or to the caller's list do not alter
         * what this callback compares.
         */
        private val oldItems = Collections.unmodifiableList(oldList.toList())
        private val newItems = Collections.unmodifiableList(newList.toList())

        override fun e(): Int {
            return oldItems.size
        }

        override fun d(): Int {
            return newItems.size
        }

        override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.b().a(oldItem, newItem)
        }

        override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.b().b(oldItem, newItem)
        }

        override fun c(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return differ.b().c(oldItem, newItem)
        }
    }

    fun moveItem(fromIndex: Int, toIndex: Int) {
        // Move the item step by step so the other items keep their order
        if (fromIndex < toIndex) {
            // Example: moving from 1 to 3 swaps (1,2) then (2,3), so A,B,C,D becomes A,C,D,B.
            // Equal indices leave the list unchanged.
            for (i in fromIndex until toIndex) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromIndex, toIndex)
    }

    fun submitList(newList: List<Any>) {
        // The callback copies items before they are replaced; clearing first would compare against
        // an empty list.
        val diffResult = i.b(DiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        diffResult.d(this)
    }
}
