/*
 * Binds the game header of a detail screen: title, genre, price label, publisher, icon, store
 * badge, and one button that either plays or downloads. Install state is kept in the binder's
 * mutable fields rather than in GameInfo, so the caller must set packageName, isInstalled and
 * isInstalledFromGalaxyStore before a bind. A bind that carries the CHANGE_INSTALL_STATE payload
 * refreshes only the button and leaves the rest of the header as it was.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import com.samsung.android.game.gamehome.util.GameGenreUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class BasicViewBinder : ItemViewBinder<GameInfo>(R.layout.view_detail_basic) {
    companion object {
        /**
         * Payload for a partial rebind when only the install state changed; bind returns right
         * after redrawing the button.
         */
        const val CHANGE_INSTALL_STATE = "changeInstallState"
    }

    /**
     * Package of the installed app. When isInstalled is true it is used instead of GameInfo for
     * both the icon and the play callback.
     */
    var packageName: String? = null
    var isInstalled = false
    var isInstalledFromGalaxyStore = false
    var onClickDownLoad: ((String) -> Unit)? = null
    var onClickPlay: ((String, View) -> Unit)? = null
    var onShow: ((String, String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, gameInfo: GameInfo) {
        val downloadOrPlayButton = viewHolder.get<Button>(R.id.download_button)
        // The button is set up before the payload check, so both full and partial binds refresh
        // it.
        setupDownloadOrPlayButton(downloadOrPlayButton, gameInfo, isInstalled)

        // An install state change only needs the button to be refreshed
        if (viewHolder.hasPayload()) {
            if (viewHolder.getPayload<Any?>() == CHANGE_INSTALL_STATE) {
                return
            }
        }

        val context = viewHolder.context
        val titleTextView = viewHolder.get<TextView>(R.id.game_title)
        val genreTextView = viewHolder.get<TextView>(R.id.game_genre)
        val priceTextView = viewHolder.get<TextView>(R.id.game_price)
        val publisherTextView = viewHolder.get<TextView>(R.id.game_publisher)
        val iconImageView = viewHolder.get<ImageView>(R.id.game_icon)
        val genreBar = viewHolder.get<View>(R.id.genre_bar)

        titleTextView.text = gameInfo.gameName
        genreTextView.text = GameGenreUtil.getGenreName(context, gameInfo.gameGenre)

        // FREE and PAID set their label and show the genre bar. UNKNOWN gives null, so the elvis
        // branch only hides the bar and leaves the price text untouched.
        getPriceStringResource(gameInfo.priceType)?.let {
            priceTextView.setText(it)
            genreBar.visibility = View.VISIBLE
        } ?: kotlin.run {
            genreBar.visibility = View.GONE
        }

        val companyName = gameInfo.companyName
        publisherTextView.text = if (companyName.isEmpty()) "-" else companyName

        // Installed games load their icon from the device by packageName, and nothing is loaded if
        // it is null. Other games load the icon from its URL and fire onShow with package name and
        // store link, so onShow runs only for games that are not installed, once per full bind.
        if (isInstalled) {
            packageName?.let { ImageLoader.loadAppIcon(iconImageView, it) }
        } else {
            ImageLoader.loadImageFromUrl(iconImageView, gameInfo.iconImage.url)
            onShow?.invoke(gameInfo.packageName, gameInfo.link)
        }

        if (isInstalledFromGalaxyStore) {
            viewHolder.get<ImageView>(R.id.badge).apply {
                setImageResource(R.drawable.ic_galaxyapps_download)
                visibility = View.VISIBLE
            }
        }
    }

    private fun getPriceStringResource(type: PriceType): Int? = when (type) {
        PriceType.FREE -> R.string.detail_free
        PriceType.PAID -> R.string.detail_paid
        PriceType.UNKNOWN -> null
    }

    private fun setupDownloadOrPlayButton(
        button: Button,
        game: GameInfo,
        isInstalled: Boolean
    ) {

        // With no store link and no installed app the button has no action, so it is hidden. For
        // example, a link of "  " with isInstalled false gives GONE, because isBlank also treats
        // whitespace as empty.
        if (game.link.isBlank() && !isInstalled) {
            button.visibility = View.GONE
            return
        }

        button.visibility = View.VISIBLE
        button.text = button.context.getString(
            when {
                isInstalled -> R.string.button_play
                else -> R.string.detail_download
            }
        )

        // The listener captures this bind's isInstalled argument. If installed, it reads the
        // binder's packageName at click time and calls onClickPlay with it and the clicked view,
        // doing nothing if it is null. Otherwise onClickDownLoad receives the store link.
        button.setOnClickListener { view ->
            when {
                isInstalled ->
                    (if (isInstalled) packageName else game.packageName)?.let {
                        onClickPlay?.invoke(it, view)
                    }
                else -> onClickDownLoad?.invoke(game.link)
            }
        }
    }
}
