/*
 * Binds one game of a related-games group to an icon and a name. It reports clicks and first
 * appearances together with the owning GroupInfo and the game's data index. The group and both
 * callbacks are fixed when GameGroupViewBinder creates this binder. A null callback makes that
 * event a no-op.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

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
    private var onClick: ((selectedGame: GroupGameInfo, category: GroupInfo, position: Int) -> Unit)? = null,
    private var onAppeared: ((selectedGame: GroupGameInfo, category: GroupInfo, position: Int) -> Unit)? = null
) : ItemViewBinder<GroupGameInfo>(R.layout.view_game_icon_horizontal) {

    override fun bind(viewHolder: ViewHolder, game: GroupGameInfo) {
        val icon = viewHolder.get<ImageView>(R.id.icon)
        val title = viewHolder.get<TextView>(R.id.title)

        val iconUrl = game.iconImage.url
        // A blank or empty URL skips the loader and shows the placeholder drawable directly.
        // Otherwise the same placeholder is passed to the loader.
        if (iconUrl.isNotBlank()) {
            ImageLoader.loadImageFromUrl(icon, iconUrl, R.drawable.detail_related_game_icon_placeholder)
        } else {
            icon.setImageResource(R.drawable.detail_related_game_icon_placeholder)
        }
        title.text = game.gameName

        // The index is captured when the row is bound, so a click reports the position from that
        // bind even if the list changes afterwards.
        val position = viewHolder.dataIndex
        viewHolder.root.setOnClickListener {
            onClick?.invoke(game, group, position)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, game: GroupGameInfo) {
        super.onViewAppeared(viewHolder, game)
        // Unlike the click path, this reads dataIndex at the moment the row appears.
        onAppeared?.invoke(game, group, viewHolder.dataIndex)
    }
}
