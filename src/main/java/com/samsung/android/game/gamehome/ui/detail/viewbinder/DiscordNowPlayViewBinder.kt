/*
 * Binds a Discord now-playing card: it sets the sub-header to the friends string, then hands the
 * root view and item to DiscordNowPlayBindHelper to fill in the rest.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.model.DiscordNowPlayItem
import com.samsung.android.game.gamehome.ui.detail.utility.DiscordNowPlayBindHelper
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DiscordNowPlayViewBinder : ItemViewBinder<DiscordNowPlayItem>(R.layout.view_detail_discord_now_play) {
    override fun bind(viewHolder: ViewHolder, data: DiscordNowPlayItem) {
        bindSubHeader(viewHolder)
        DiscordNowPlayBindHelper.bindDiscordItem(viewHolder.root, data)
    }

    /**
     * The title is set on every bind, so a recycled view never shows another card's header.
     */
    private fun bindSubHeader(viewHolder: ViewHolder) {
        val title = viewHolder.context.getString(R.string.detail_friends)
        viewHolder.get<TextView>(R.id.title).text = title
    }
}
