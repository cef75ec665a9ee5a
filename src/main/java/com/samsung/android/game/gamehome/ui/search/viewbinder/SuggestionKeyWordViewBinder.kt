/*
 * Binds one suggested keyword as a clickable title, and the whole row reports that keyword back
 * through onClick.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class SuggestionKeyWordViewBinder(var onClick: ((String) -> Unit)? = null) : ItemViewBinder<String>(R.layout.view_search_suggestion_keyword_item) {
    override fun bind(viewHolder: ViewHolder, keyword: String) {
        val titleView = viewHolder.get<TextView>(R.id.title)
        titleView.text = keyword

        // The lambda reads onClick only when tapped, so a callback assigned after binding still
        // fires.
        viewHolder.root.setOnClickListener {
            onClick?.invoke(keyword)
        }
    }
}
