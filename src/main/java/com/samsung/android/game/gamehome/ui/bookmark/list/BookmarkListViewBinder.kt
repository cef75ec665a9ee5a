/*
 * Binds a bookmark list row to its item and keeps it in sync through live data. Each bind first
 * removes the observers left by the holder's previous bind, draws the name and icon, and then
 * observes the item's data for re-draws, the shared checkbox-visibility flag and the item's
 * selection flag. Every observer it adds is paired with a removal action kept in a list stored as
 * a tag on the row's root view, so a recycled holder stops reacting to the item it showed before.
 * Clicks on the row are passed on together with the item.
 */
package com.samsung.android.game.gamehome.ui.bookmark.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkBindHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkListViewBinder(
    private val owner: LifecycleOwner
) : ItemViewBinder<BookmarkListItem>(R.layout.view_bookmark_list_item) {
    /**
     * Shared by all rows, so setting it shows or hides every bound row's checkbox at once.
     */
    val isCheckBoxVisible = MutableLiveData<Boolean>(false)
    var onBookmarkItemClicked: ((View, BookmarkListItem) -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        listItem: BookmarkListItem
    ) {
        // Must run first: a recycled holder still has observers for its old item, which would
        // otherwise keep writing into this row.
        clearBoundObservers(viewHolder)
        bindBookmarkItem(
            viewHolder,
            listItem.item
        )
        listItem.liveData.let { liveData ->
            liveData.removeObservers(owner)
            observeBound(
                viewHolder,
                liveData,
                Observer { item ->
                    bindBookmarkItem(
                        viewHolder,
                        item
                    )
                }
            )
        }

        viewHolder.root.setOnClickListener {
            onBookmarkItemClicked?.invoke(
                it,
                listItem
            )
        }

        val checkBox = viewHolder.get<ImageView>(R.id.check_box)
        observeBound(
            viewHolder,
            isCheckBoxVisible,
            Observer { isVisible ->
                checkBox.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        )
        listItem.isSelected.let { isSelected ->
            isSelected.removeObservers(owner)
            observeBound(
                viewHolder,
                isSelected,
                Observer { selected ->
                    checkBox.isSelected = selected
                }
            )
        }
    }

    private fun bindBookmarkItem(
        viewHolder: ViewHolder,
        bookmarkItem: BookmarkItem
    ) {
        val name = viewHolder.get<TextView>(R.id.name)
        name.text = bookmarkItem.itemName
        // An item that is none of app, image URL or web URL keeps whatever icon the row showed
        // before.
        when {
            bookmarkItem.isApp ->
                BookmarkBindHelper.bindAppBookmarkIcon(
                    viewHolder,
                    bookmarkItem
                )
            bookmarkItem.isImageUrl ->
                BookmarkBindHelper.bindImageBookmarkIcon(
                    viewHolder,
                    bookmarkItem
                )
            bookmarkItem.isWebUrl ->
                BookmarkBindHelper.bindWebPageBookmarkIcon(
                    viewHolder,
                    bookmarkItem
                )
        }
    }

    private fun <T> observeBound(
        viewHolder: ViewHolder,
        liveData: LiveData<T>,
        observer: Observer<T>
    ) {
        // Observing through the owner also ends the observation when the owner is destroyed.
        liveData.observe(owner, observer)
        // The removal list lives in the root view's tag under the check_box id as key and is
        // created on first use.
        @Suppress("UNCHECKED_CAST")
        val removals = viewHolder.root.getTag(R.id.check_box) as? MutableList<() -> Unit>
            ?: mutableListOf<() -> Unit>().also { viewHolder.root.setTag(R.id.check_box, it) }
        removals.add { liveData.removeObserver(observer) }
    }

    private fun clearBoundObservers(viewHolder: ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        (viewHolder.root.getTag(R.id.check_box) as? MutableList<() -> Unit>)?.let { removals ->
            removals.forEach { it() }
            removals.clear()
        }
    }
}
