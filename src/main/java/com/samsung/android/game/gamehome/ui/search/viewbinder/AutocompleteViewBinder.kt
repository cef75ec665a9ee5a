/*
 * Binds one autocomplete suggestion: loads the icon when a URL is present, passes the game name
 * with the current query to the highlight helper, and reports taps together with the query.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.search.AutoCompleteItem
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class AutocompleteViewBinder(
    private val highlightedColor: Int,
    var onClickItem: ((item: AutoCompleteItem, queryText: String) -> Unit)? = null
) : ItemViewBinder<AutoCompleteItem>(R.layout.view_search_autocomplete_item) {

    /**
     * Stored trimmed, so "  mar " becomes "mar"; the trimmed text is both what gets highlighted
     * and what taps report.
     */
    var queryText: String = ""
        set(value) {
            field = value.trim()
        }

    override fun bind(viewHolder: ViewHolder, autoCompleteItem: AutoCompleteItem) {
        /*
        Single item view configuration
        - (Optional) loading icon using AutoCompleteItem.iconImageUrl
        - Highlight search text of game name
        - Register onClick listener
         */

        val icon = viewHolder.get<ImageView>(R.id.icon)
        val title = viewHolder.get<TextView>(R.id.title)

        // With a null URL the icon view is left as it is.
        autoCompleteItem.iconImageUrl?.let {
            ImageLoader.loadImageFromUrl(icon, it)
        }

        autoCompleteItem.gameName.let {
            // Highlighting is skipped when either the query or the name is blank, so an empty
            // query shows the plain name.
            title.text = if (queryText.isNotBlank() && it.isNotBlank())
                TextUtil.highlightedSpannableText(it, queryText, highlightedColor, title)
            else it
        }

        viewHolder.root.setOnClickListener {
            onClickItem?.invoke(autoCompleteItem, queryText)
        }
    }
}
