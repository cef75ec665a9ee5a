/*
 * Binds an installed game as a grid icon: the icon is loaded by package name rather than from a
 * URL, and the query is highlighted in the name. A click passes the package name and the clicked
 * view to onClick, then logs a run-game event with the package name, bind-time position and query.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.TextUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstalledGameItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((String, View) -> Unit)? = null
) : ItemViewBinder<GameItem>(R.layout.view_search_result_grid_icon_item) {
    override fun bind(viewHolder: ViewHolder, gameItem: GameItem) {
        val packageName = gameItem.packageName
        val icon = viewHolder.get<ImageView>(R.id.icon)
        ImageLoader.loadAppIcon(icon, packageName)

        val title = viewHolder.get<TextView>(R.id.title)
        // A null game name becomes an empty string, which is blank and so is shown without
        // highlighting.
        val titleText = gameItem.gameName.orEmpty()
        title.text = if (queryText.isBlank() || titleText.isBlank())
            titleText
        else
            TextUtil.highlightedSpannableText(titleText, queryText, highlightedColor, title)

        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            // Here it is the root view that received the click.
            onClick?.invoke(packageName, it)
            BigData.with(LogData.SearchResults.RunGameInSearch)
                .putPackageName(packageName)
                .put("Location", position)
                .put("Keyword", queryText)
                .logEvent()
        }
    }
}
