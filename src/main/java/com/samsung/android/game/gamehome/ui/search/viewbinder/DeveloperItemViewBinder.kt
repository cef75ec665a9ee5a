/*
 * Shows one developer name from search results, highlighted against the fixed query; a tap invokes
 * the callback with type "CM" and the name, then logs a developer-details event.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.TextUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DeveloperItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((type: String, keyword: String) -> Unit)? = null
) : ItemViewBinder<String>(R.layout.view_search_result_text_item) {

    override fun bind(
        viewHolder: ViewHolder,
        developer: String
    ) {
        val title = viewHolder.get<TextView>(R.id.title)
        // Captured at bind time, so the logged Location is the row's data index when it was bound,
        // not when it is tapped.
        val logParamPosition = viewHolder.dataIndex

        title.text = if (queryText.isNotBlank() && developer.isNotBlank())
            TextUtil.highlightedSpannableText(developer, queryText, highlightedColor, title)
        else developer

        // The listener is set on the title text, not the whole row, so only taps on the text
        // trigger it.
        title.setOnClickListener {
            onClick?.invoke("CM", developer)

            BigData.with(LogData.SearchResults.DeveloperDetails)
                .put("DeveloperName", developer)
                .put("Location", logParamPosition)
                .put("Keyword", queryText)
                .logEvent()
        }
    }
}
