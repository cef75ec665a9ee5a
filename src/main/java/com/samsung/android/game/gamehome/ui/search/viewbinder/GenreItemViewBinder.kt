/*
 * Binds a genre name as a text row, highlighting the query in it unless either one is blank.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.TextUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GenreItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((String, String) -> Unit)? = null
) : ItemViewBinder<String>(R.layout.view_search_result_text_item) {
    override fun bind(viewHolder: ViewHolder, genre: String) {
        val title = viewHolder.get<TextView>(R.id.title)
        title.text = if (queryText.isBlank() || genre.isBlank())
            genre
        else
            TextUtil.highlightedSpannableText(genre, queryText, highlightedColor, title)

        // The listener sits on the title view, not the row root, and reports a fixed "GR" tag
        // together with the genre.
        title.setOnClickListener { onClick?.invoke("GR", genre) }
    }
}
