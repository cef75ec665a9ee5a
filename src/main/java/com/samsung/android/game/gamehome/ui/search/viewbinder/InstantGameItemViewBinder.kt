/*
 * Binds an instant game search result row the same way as a regular game row: URL icon,
 * highlighted name and company, and a sub title hidden when the company is empty. Unlike that row,
 * a click hands the whole game object and its bind-time position to onClick and logs no event.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantGameItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((SearchResponse.InstantGameGroup.Game, Int) -> Unit)? = null
) : ItemViewBinder<SearchResponse.InstantGameGroup.Game>(R.layout.view_search_result_list_item) {
    override fun bind(viewHolder: ViewHolder, game: SearchResponse.InstantGameGroup.Game) {
        val icon = viewHolder.get<ImageView>(R.id.icon)
        ImageLoader.loadImageFromUrl(icon, game.iconImage.url)

        val title = viewHolder.get<TextView>(R.id.title)
        val titleText = game.gameName
        title.text = if (queryText.isBlank() || titleText.isBlank())
            titleText
        else
            TextUtil.highlightedSpannableText(titleText, queryText, highlightedColor, title)

        val subTitle = viewHolder.get<TextView>(R.id.sub_title)
        // Visibility is reset on every bind, so a row hidden for an empty company shows again once
        // bound to an item that has one.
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

        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            // onClick is read when the click happens, so a callback set after binding is still
            // used; if it is null, the click does nothing.
            onClick?.invoke(game, position)
        }
    }
}
