/*
 * Fills one card from the main instant-plays item layout with an InstantGame for the
 * suggested-games grid. It hides the video player and the more button, loads the icon and
 * landscape thumbnail, and sets the name and company. A tap on the card goes to onClickItem, which
 * SuggestedInstantGamesViewBinder sets before it hands this binder to the grid.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.media3.ui.PlayerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class SuggestedInstantPlaysItemViewBinder :
    ItemViewBinder<InstantGame>(R.layout.view_instant_plays_main_item) {

    var onClickItem: ((InstantGame, Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGame) {
        // The shared layout carries a player and a more button that suggested cards leave hidden.
        viewHolder.get<PlayerView>(R.id.exoplayer_view).visibility = View.GONE
        viewHolder.get<View>(R.id.more_button).visibility = View.GONE
        // Clips the video container's content to its outline, which by default follows its
        // background shape.
        viewHolder.get<View>(R.id.video).clipToOutline = true

        viewHolder.get<ImageView>(R.id.icon)
            .also {
                // A missing or failed icon falls back to ic_default_image. The thumbnail call
                // below passes no placeholder of its own.
                ImageLoader.loadImageFromUrl(
                    it,
                    item.iconUrl, R.drawable.ic_default_image
                )
            }

        viewHolder.get<ImageView>(R.id.thumbnail)
            .also {
                ImageLoader.loadImageFromUrl(
                    it,
                    item.videoLandscapeThumbnailUrl
                )
            }

        viewHolder.get<TextView>(R.id.title)
            .also { it.text = item.name }

        viewHolder.get<TextView>(R.id.developer)
            .also { it.text = item.company }

        // Setting the listener on every bind replaces the one from the holder's previous item, so
        // a recycled card never opens a stale game.
        viewHolder.root
            .also { view ->
                view.setOnClickListener {
                    // dataIndex is read when the tap happens, not when the card is bound.
                    onClickItem?.invoke(item, viewHolder.dataIndex)
                }
            }
    }
}
