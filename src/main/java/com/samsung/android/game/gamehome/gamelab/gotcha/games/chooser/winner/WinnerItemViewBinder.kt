/*
 * Binds each row of a winner-choosing list to its view. The row's WinnerListModelType ordinal
 * picks the layout, and bind dispatches to a search, player or header binder. Player and Contact
 * rows share one layout and one binder. The search row writes every query into the shared
 * highlight field and forwards it to the listener, and player rows bound afterwards read that
 * field to highlight their names. Checkbox changes and row clicks go back through
 * WinnerRecyclerListener, which can refuse a selection.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper

import evvevex.lib.recyclerview.MultiItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * The listener receives row clicks, query text and selection changes; the context is only read
 * during construction to load resources.
 */
class WinnerItemViewBinder(context: Context, val listener: WinnerRecyclerListener) :
    MultiItemViewBinder<WinnerListModel>() {
    /**
     * Half the avatar background size, passed with the row's background color to
     * GotchaHelper.setAvatarBackground.
     */
    private val radius = context.resources.getDimension(
        R.dimen.gotcha_selector_player_list_avatar_background_size
    ) / 2
    private val highlightColor = context.getColor(R.color.gotcha_selected)
    /**
     * Current search text, cut to at most 50 characters by the search row; a blank value means
     * names are shown unhighlighted. Only rows bound after it changes pick up the new value.
     */
    var highlight = ""
    val defaultAvatarPadding =
            context.resources.getDimensionPixelSize(
                R.dimen.gotcha_selector_player_list_avatar_padding
            )
    /**
     * Index 0 holds the players header title and index 1 the contacts header title; bindHeader
     * chooses between them.
     */
    private val headers = arrayListOf(
        context.getString(R.string.friends_list),
        context.getString(R.string.contacts)
    )

    override fun getViewType(data: WinnerListModel, index: Int): Int {
        return data.type.ordinal
    }

    override fun getLayoutResId(viewType: Int): Int {
        // Player and Contact map to the same layout; both header types, and any other type, fall
        // through to the header layout.
        return if (viewType == WinnerListModelType.Search.ordinal) {
            R.layout.gotcha_chooser_winners_list_item_search
        } else if (viewType == WinnerListModelType.Player.ordinal) {
            R.layout.gotcha_chooser_winners_list_item_player
        } else if (viewType == WinnerListModelType.Contact.ordinal) {
            R.layout.gotcha_chooser_winners_list_item_player
        } else {
            R.layout.gotcha_chooser_winners_list_item_header
        }
    }

    override fun bind(viewHolder: ViewHolder, data: WinnerListModel) {
        when (data.type) {
            WinnerListModelType.Search -> {
                bindSearch(viewHolder)
            }

            WinnerListModelType.Player -> {
                bindPlayer(viewHolder, data)
            }

            WinnerListModelType.Contact -> {
                bindPlayer(viewHolder, data)
            }

            else -> {
                bindHeader(viewHolder, data)
            }
        }
    }

    private fun bindHeader(viewHolder: ViewHolder, data: WinnerListModel) {
        val textView = viewHolder.get(
            R.id.gotcha_chooser_winners_dialog_header
        ) as TextView
        // Only HeaderPlayers gets headers[0]; HeaderContacts, the only other type routed here,
        // gets headers[1].
        textView.text = if (data.type == WinnerListModelType.HeaderPlayers) {
            headers[0]
        } else {
            headers[1]
        }
    }

    private fun bindPlayer(viewHolder: ViewHolder, data: WinnerListModel) {
        val avatar = viewHolder.get(
            R.id.gotcha_chooser_winners_dialog_list_image
        ) as ImageView
        GotchaHelper.setAvatarBackground(
            avatar,
            data.backgroundColor,
            radius
        )

        GotchaHelper.loadAvatarImage(
            avatar,
            data.uriAvatarStr
        )

        // Default avatars get the dimension padding and all others get zero, so a recycled view
        // never keeps padding from an earlier row.
        if (GotchaHelper.isDefaultAvatarPath(data.uriAvatarStr)) {
            GotchaHelper.setAllPadding(avatar, defaultAvatarPadding)
        } else {
            GotchaHelper.setAllPadding(avatar, 0)
        }

        val checkBox = viewHolder.get(
            R.id.gotcha_chooser_winners_dialog_list_checkbox
        ) as CheckBox
        // The old listener is removed first, because setting isChecked on a recycled view would
        // otherwise fire the previous row's listener with this row's value.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = data.selected
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                if (!listener.onSelectedChange(
                        viewHolder.dataIndex,
                        isChecked
                    )
                ) {
                    // A refused selection unticks the box; the listener is still attached, so this
                    // calls onSelectedChange once more with false.
                    buttonView.isChecked = false
                }
            }
        })

        val name = viewHolder.get(
            R.id.gotcha_chooser_winners_dialog_list_name
        ) as TextView
        val playerName = data.name
        // A query of only spaces counts as blank and shows the plain name.
        if (highlight.isNotBlank()) {
            name.text = GotchaHelper.highlightedSpannableText(
                playerName, highlight, highlightColor
            )
        } else {
            name.text = playerName
        }

        // The click reports the data captured at bind time together with the holder's index read
        // at click time.
        viewHolder.root.setOnClickListener {
            listener.onItemClick(viewHolder.dataIndex, data)
        }
    }

    private fun bindSearch(viewHolder: ViewHolder) {
        val searchView = viewHolder.get(
            R.id.gotcha_chooser_winners_dialog_list_item_search
        ) as SearchView
        // Expands the search view so the text field shows instead of only the icon.
        if (searchView.isIconified) {
            searchView.isIconified = false
        }
        searchView.queryHint = searchView.context.getString(
            R.string.search
        )

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both callbacks cut the query to this length; for example, a 53-character query
            // highlights with its first 50 characters.
            private val MAX_QUERY_LENGTH = 50
            override fun onQueryTextSubmit(query: String): Boolean {
                highlight = query.take(MAX_QUERY_LENGTH)
                listener.onQueryText(highlight)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                var searchText = query
                // The field itself keeps the longer text, and only highlight and the listener get
                // the cut value; the toast appears again on every change while the text stays over
                // the limit.
                if (query.length > MAX_QUERY_LENGTH) {
                    val text = searchView.resources.getQuantityString(
                        R.plurals.common_cant_enter_more_than_pd_characters,
                        MAX_QUERY_LENGTH, MAX_QUERY_LENGTH
                    )
                    Toast.makeText(
                        searchView.context,
                        text,
                        Toast.LENGTH_SHORT
                    ).show()
                    searchText = query.take(MAX_QUERY_LENGTH)
                }
                highlight = searchText
                listener.onQueryText(highlight)
                return true
            }
        })
        // Keeps focus in the field when a rebound search row already holds text.
        if (searchView.query != null && searchView.query.isNotEmpty()) {
            searchView.requestFocus()
        }
    }

    /**
     * onSelectedChange returns false to refuse a selection, and the binder then unticks the
     * checkbox.
     */
    interface WinnerRecyclerListener {
        fun onItemClick(index: Int, data: WinnerListModel)
        fun onQueryText(query: String)
        fun onSelectedChange(index: Int, isChecked: Boolean): Boolean
    }
}
