/*
 * Binds one game search result row from the server response: it loads the icon from a URL,
 * highlights the query in the game name and company, and wires a row click. On click it first
 * hands the package name and icon URL to the caller's onClick. Then it logs a game-details event
 * with the package name, row position and query.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GameItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((String, String) -> Unit)? = null
) : ItemViewBinder<SearchResponse.GameGroup.Game>(R.layout.view_search_result_list_item) {
    override fun bind(viewHolder: ViewHolder, game: SearchResponse.GameGroup.Game) {
        val icon = viewHolder.get<ImageView>(R.id.icon)
        val urlIcon = game.iconImage.url
        ImageLoader.loadImageFromUrl(icon, urlIcon)

        val title = viewHolder.get<TextView>(R.id.title)
        val titleText = game.gameName
        // Highlighting is skipped when either the query or the name is blank, so an empty query
        // shows the plain name.
        title.text = if (queryText.isBlank() || titleText.isBlank())
            titleText
        else
            TextUtil.highlightedSpannableText(titleText, queryText, highlightedColor, title)

        val subTitle = viewHolder.get<TextView>(R.id.sub_title)
        // The view is reset to visible first, so a view hidden by an earlier bind shows again for
        // an item that has a company.
        subTitle.visibility = View.VISIBLE
        var subTitleText = game.company
        subTitle.text = if (queryText.isBlank() || subTitleText.isBlank()) {
            // Hide the sub title when there is no company name
            if (subTitleText.isEmpty()) {
                subTitle.visibility = View.GONE
                subTitleText = ""
            }
            subTitleText
        } else
            TextUtil.highlightedSpannableText(subTitleText, queryText, highlightedColor, title)

        val packageName = game.packageName
        // The position is read once here and captured by the listener, so the logged location is
        // the one at bind time.
        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            onClick?.invoke(packageName, urlIcon)
            BigData.with(LogData.SearchResults.GameDetails)
                .putPackageName(packageName)
                .put("Location", position)
                .put("Keyword", queryText)
                .logEvent()
        }
    }
}
