/*
 * Binds one store game from search results: loads its icon, shows its name highlighted against the
 * query, and on a row tap passes the package name to the callback and logs a download event with
 * the package, position and query. queryText and highlightedColor stay fixed for each binder
 * instance.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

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

class GalaxyStoreItemViewBinder(
    private val queryText: String,
    private val highlightedColor: Int,
    var onClick: ((packageName: String) -> Unit)? = null
) : ItemViewBinder<SearchResponse.GameGroup.Game>(R.layout.view_search_result_icon_item) {

    override fun bind(viewHolder: ViewHolder, game: SearchResponse.GameGroup.Game) {
        /*

        Configuration of view
        - Loading icon using game.iconImage.url,
        - Loading highlightedTitleText using game.gameName, queryText and highlightedColor
        - Register onClick listener
         */

        val icon = viewHolder.get<ImageView>(R.id.icon)

        ImageLoader.loadImageFromUrl(icon, game.iconImage.url)

        val title = viewHolder.get<TextView>(R.id.title)

        game.gameName.run {
            // Inside run, this is the game name, so both blank checks must pass; a blank query
            // such as "  " shows the name without highlighting.
            title.text = if (queryText.isNotBlank() && isNotBlank())
                TextUtil.highlightedSpannableText(
                    this,
                    queryText,
                    highlightedColor,
                    title
                )
            else this
        }

        // Location and package are read at bind time; the callback runs before logging, so a
        // callback that throws skips the log.
        val logParamLocation = viewHolder.dataIndex
        val packageName = game.packageName

        viewHolder.root.setOnClickListener {
            onClick?.invoke(packageName)

            BigData.with(LogData.SearchResults.DownloadGameFromGalaxyStore)
                .putPackageName(packageName)
                .put("Location", logParamLocation)
                .put("Keyword", queryText)
                .logEvent()
        }
    }


}
