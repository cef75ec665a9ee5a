/*
 * Fills the detail header card from an InstantGameDetail with its title, publisher, genre name,
 * instant badge, icon and a play button. The button only forwards its click to the launchGame
 * callback, which the owner sets. The callback is read when the click happens, not when bind runs,
 * so it can be set or replaced after the card is bound.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.viewbinder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlayGameBasicViewBinder :
    ItemViewBinder<InstantGameDetail>(R.layout.view_detail_basic) {

    /**
     * Receives the clicked button view; while it is null, clicks on the button do nothing.
     */
    var launchGame: ((View) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGameDetail) {
        val context = viewHolder.context

        viewHolder.get<TextView>(R.id.game_title).text = item.name
        viewHolder.get<TextView>(R.id.game_publisher).apply {
            // An empty company string shows a dash instead of leaving the publisher field blank.
            val company = if (item.company.isEmpty()) "-" else item.company
            text = company
        }
        viewHolder.get<TextView>(R.id.game_genre).apply {
            text = GameGenreUtil.getGenreName(context, item.genre)
        }
        // The genre bar is always hidden here, and the badge below is always shown.
        viewHolder.get<View>(R.id.genre_bar).visibility = View.GONE

        viewHolder.get<ImageView>(R.id.badge).apply {
            setImageResource(R.drawable.ic_instant_badge_detail)
            visibility = View.VISIBLE
        }

        viewHolder.get<ImageView>(R.id.game_icon).apply {
            ImageLoader.loadImageFromUrl(this, item.iconUrl)
        }

        val buttonName = context.getString(R.string.button_play)
        viewHolder.get<Button>(R.id.download_button).apply {
            text = buttonName
            setOnClickListener { view ->
                launchGame?.invoke(view)
            }
        }
    }
}
