/*
 * Binds one GameInfo to the detail header: title, genre name, free or paid label, publisher, icon,
 * and one button that either opens the installed game or starts a download. The owner sets
 * isInstalled and the three callbacks, and each bind reads them. The button is always set up
 * first. A bind whose payload equals CHANGE_INSTALL_STATE stops after that step and leaves every
 * other view as it was.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.content.Context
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

class BasicViewBinder(
    val packageName: String?
): ItemViewBinder<GameInfo>(R.layout.view_detail_basic) {

    /**
     * Each callback is optional, and a null callback makes the matching action do nothing.
     */
    var onClickPlay: ((packageName: String) -> Unit)? = null
    var onClickDownLoad: ((link: String) -> Unit)? = null
    var onShow: ((packageName: String, link: String) -> Unit)? = null
    /**
     * Read on every bind. It picks the button label, the package the button acts on, and where the
     * icon comes from.
     */
    var isInstalled: Boolean = false

    companion object {
        const val CHANGE_INSTALL_STATE: String = "changeInstallState"
    }

    override fun bind(viewHolder: ViewHolder, gameInfo: GameInfo) {
        val downloadButton: Button = viewHolder.get(R.id.download_button)
        // Runs before the payload check so that an install-state rebind still updates the button
        // label and click listener.
        val packageNameToOperate: String? = setupDownloadOrPlayButton(downloadButton, gameInfo, isInstalled)

        // Only a payload equal to CHANGE_INSTALL_STATE takes this early return. Any other payload,
        // or none, gets a full bind.
        if (viewHolder.hasPayload() && viewHolder.getPayload<Any?>() == CHANGE_INSTALL_STATE) {
            return
        }

        val context: Context = viewHolder.context
        val titleText: TextView = viewHolder.get(R.id.game_title)
        val genreText: TextView = viewHolder.get(R.id.game_genre)
        val priceText: TextView = viewHolder.get(R.id.game_price)
        val publisherText: TextView = viewHolder.get(R.id.game_publisher)
        val iconImage: ImageView = viewHolder.get(R.id.game_icon)

        // data binding
        titleText.text = gameInfo.gameName
        genreText.text = GameGenreUtil.getGenreName(context, gameInfo.gameGenre)
        priceText.setText(if (gameInfo.priceType == PriceType.FREE) R.string.detail_free else R.string.detail_paid)
        publisherText.text = gameInfo.companyName

        // When installed, the icon comes from the constructor's packageName and is left unchanged
        // if that is null. Otherwise the icon loads from the game's URL, and onShow fires on each
        // full bind.
        if (isInstalled) {
            packageNameToOperate?.let {
                ImageLoader.loadAppIcon(iconImage, it)
            }
        } else {
            val image = gameInfo.iconImage
            ImageLoader.loadImageFromUrl(iconImage, image.url, image.imageDate)
            this.onShow?.invoke(gameInfo.packageName, gameInfo.link)
        }
    }

    private fun setupDownloadOrPlayButton(button: Button, game: GameInfo, isInstalled: Boolean) : String? {
        button.setText(if (isInstalled) R.string.detail_open else R.string.detail_download)

        // When installed, this is the constructor's packageName, which may be null. Otherwise it
        // is the package that GameInfo reports.
        val packageNameToOperate: String? = if (isInstalled) packageName else game.packageName
        // The listener captures the isInstalled argument from this bind. A later change to the
        // field takes effect only after another bind.
        button.setOnClickListener {
            if (isInstalled) {
                packageNameToOperate?.let {
                    onClickPlay?.invoke(it)
                }
            } else {
                onClickDownLoad?.invoke(game.link)
            }
        }

        return packageNameToOperate
    }
}
