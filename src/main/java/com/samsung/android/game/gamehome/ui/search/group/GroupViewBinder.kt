/*
 * Fills one search result row for a group game with its icon and name, hides the subtitle, and
 * passes row taps to a settable click callback.
 */
package com.samsung.android.game.gamehome.ui.search.group

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GroupViewBinder : ItemViewBinder<GroupGameInfo>(R.layout.view_search_result_list_item) {

    /**
     * Read when the row is tapped, not when it is bound, so setting it after rows are bound still
     * takes effect; null makes taps do nothing.
     */
    var onClick: ((GroupGameInfo) -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        game: GroupGameInfo
    ) {
        val icon = viewHolder.get<ImageView>(R.id.icon)
        ImageLoader.loadImageFromUrl(icon, game.iconImage.url)

        val title = viewHolder.get<TextView>(R.id.title)
        title.text = game.gameName

        viewHolder.get<TextView>(R.id.sub_title).visibility = View.GONE

        viewHolder.root.setOnClickListener {
            onClick?.invoke(game)
        }
    }
}
