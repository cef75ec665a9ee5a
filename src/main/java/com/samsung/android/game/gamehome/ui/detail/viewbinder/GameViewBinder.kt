/*
 * Binds one game tile in a related games row: its icon, name and click handling. The owning group
 * and both callbacks are fixed at construction. GameGroupViewBinder supplies them for each group.
 * Both click and appear report the game, its group and its data index. Either event does nothing
 * when its callback is null.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class GameViewBinder(
    private val group: GroupInfo,
    private var onClick: ((GroupGameInfo, GroupInfo, Int) -> Unit)? = null,
    private var onAppeared: ((GroupGameInfo, GroupInfo, Int) -> Unit)? = null
) : ItemViewBinder<GroupGameInfo>(R.layout.view_game_icon_horizontal) {

    override fun bind(viewHolder: ViewHolder, game: GroupGameInfo) {
        val iconView = viewHolder.get<ImageView>(R.id.icon)
        val titleView = viewHolder.get<TextView>(R.id.title)
        val iconUrl = game.iconImage.url
        // A blank URL starts no image load and shows the placeholder instead.
        if (iconUrl.isNotBlank()) { ImageLoader.loadImageFromUrl(iconView, iconUrl, R.drawable.detail_related_game_icon_placeholder) }
        else { iconView.setImageResource(R.drawable.detail_related_game_icon_placeholder) }
        titleView.text = game.gameName
        // Read at bind time and captured by the listener. A click reports the index from the last
        // bind, not one read at tap time.
        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener { onClick?.invoke(game, group, position) }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, game: GroupGameInfo) {
        super.onViewAppeared(viewHolder, game)
        // Read when the view appears, so it reflects the holder's index at that moment.
        val position = viewHolder.dataIndex
        onAppeared?.invoke(game, group, position)
    }
}
