/*
 * Binds an instant game's details into the basic detail header: title, publisher, genre name, a
 * masked icon loaded from its URL, a fixed instant badge, and a button relabeled as play. The
 * button does not launch anything itself; it calls whatever launchGame callback is set on the
 * binder.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail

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
     * Read at click time, so assigning it after binding still takes effect; a null value makes the
     * click do nothing.
     */
    var launchGame: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGameDetail) {
        viewHolder.context.let { context ->
            viewHolder.get<TextView>(R.id.game_title).text = item.name
            viewHolder.get<TextView>(R.id.game_publisher).text =
                item.company.ifEmpty { "-" }
            viewHolder.get<TextView>(R.id.game_genre).text =
                GameGenreUtil.getGenreName(context, item.genre)
            // Both visibilities are set on every bind, so a reused holder always shows the badge
            // and hides the genre bar.
            viewHolder.get<View>(R.id.genre_bar).visibility = View.GONE

            viewHolder.get<ImageView>(R.id.badge).run {
                setImageResource(R.drawable.ic_instant_badge_detail)
                visibility = View.VISIBLE
            }

            viewHolder.get<ImageView>(R.id.game_icon).run {
                ImageLoader.loadImageFromUrlWithMask(
                    this, item.iconUrl, R.drawable.app_tray
                )
            }

            val play = context.getString(R.string.button_play)

            // The listener is replaced on each bind, so one holder never keeps more than one.
            viewHolder.get<Button>(R.id.download_button).apply {
                text = play

                setOnClickListener {
                    launchGame?.invoke()
                }
            }
        }
    }
}
