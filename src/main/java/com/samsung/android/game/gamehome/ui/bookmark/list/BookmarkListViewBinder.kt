package com.samsung.android.game.gamehome.ui.bookmark.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.ui.bookmark.BookmarkBindHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BookmarkListViewBinder(
    private val owner: LifecycleOwner
) : ItemViewBinder<BookmarkListItem>(R.layout.view_bookmark_list_item) {
    /**
     * This is shared by every row, so one change shows or hides all checkboxes.
     */
    val isCheckBoxVisible = MutableLiveData<Boolean>(false)
    var onBookmarkItemClicked: ((View, BookmarkListItem) -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        listItem: BookmarkListItem
    ) {
        // The item is bound at once; the observer below also receives the current value when owner
        // is active.
        bindBookmarkItem(
            viewHolder,
            listItem.item
        )
        listItem.liveData.let { liveData ->
            liveData.removeObservers(owner)
            liveData.observe(
                owner,
                { item ->
                    bindBookmarkItem(
                        viewHolder,
                        item
                    )
                }
            )
        }

        // The listener is replaced on each bind, so a click reports the item bound now.
        viewHolder.root.setOnClickListener {
            onBookmarkItemClicked?.invoke(
                it,
                listItem
            )
        }

        val checkBox = viewHolder.get<ImageView>(R.id.check_box)
        isCheckBoxVisible.observe(
            owner,
            { isVisible ->
                checkBox.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        )
        listItem.isSelected.let { isSelected ->
            isSelected.removeObservers(owner)
            isSelected.observe(
                owner,
                { selected ->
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
        // The first matching type wins: app, then image URL, then web URL. If none match, only the
        // name is bound.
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
}
