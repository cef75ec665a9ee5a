/*
 * Fills one game card with an icon, a status badge, a title, a Galaxy Store marker and two click
 * targets. Whether the game is installed is checked once per bind. That result picks both the icon
 * source and the status badge. Clicks on the card body go to onItemClick with the card position
 * and rcuId; clicks on the detail area go to onItemSelected. Outside a view pager, the card is
 * also forced to a fixed width from resources.
 */
package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import android.view.View
import android.widget.ImageView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.setGrayscale
import com.samsung.android.game.gamehome.app.main.foryou.ForYouListener
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardItemViewBinding
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2

class GameCardBinder(
    private val isViewPagerItem: Boolean,
    private val spanCount: Int,
    private val actions: ForYouListener,
    private val cardPosition: Int,
    private val rcuId: String,
) : ItemViewBinder2<ForYouItem.Game, MainContentsForYouCardItemViewBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: ForYouItem.Game) {
        viewHolder.getBinding().root.applyCardWidth()
        val gameInfo = data.gameInfo
        // Only downloadable games are looked up as installed packages; instant-play entries always
        // count as not installed.
        val isInstalled = gameInfo is GameInfo.Download &&
                PackageUtils.isPackageInstalled(viewHolder.context, gameInfo.packageName)

        viewHolder.getBinding().run {
            gameIcon.loadGameIcon(data, isInstalled)
            typeIcon.setImageResource(gameInfo.getStatusIconRes(isInstalled))
            title.text = gameInfo.title
            gameIcon.contentDescription = gameInfo.title
            galaxyAppIcon.visibility = if (data.isGalaxyStoreApp) View.VISIBLE else View.GONE
            // The listener also receives the clicked container view along with the item.
            gameContainer.setOnClickListener {
                actions.onItemClick(data, cardPosition, rcuId, gameContainer)
            }
            detailContainer.apply {
                setOnClickListener { actions.onItemSelected(data) }
                // The details target's spoken label is the title plus a localized details string,
                // so screen readers can tell it apart from the icon, which is labelled with the
                // title alone.
                contentDescription = "${gameInfo.title}, ${context.getString(R.string.main_contents_game_item_game_details)}"
            }
        }
    }

    /**
     * The when has no else branch, so adding a GameInfo subtype requires a new branch here before
     * it compiles.
     */
    private fun GameInfo.getStatusIconRes(isInstalled: Boolean): Int {
        return when (this) {
            is GameInfo.Download -> {
                if (isInstalled) R.drawable.ic_apps_circle_grid_2x2_download
                else R.drawable.ic_download_arrow_down_to_line
            }
            is GameInfo.InstantPlays1 -> R.drawable.instantplay
            is GameInfo.InstantPlays2 -> R.drawable.ic_welcome_message_cloud
        }
    }

    private fun ImageView.loadGameIcon(data: ForYouItem.Game, isInstalled: Boolean) {
        val gameInfo = data.gameInfo
        // Installed download games show the icon of the installed package. Every other case,
        // including a download that is not installed, loads data.iconUrl.
        if (gameInfo is GameInfo.Download && isInstalled) {
            AppIconLoader.loadAppIcon(this, gameInfo.packageName)
        } else {
            AppIconLoader.loadUrl(this, data.iconUrl)
        }
        // Grayscale follows the item's Digital Wellbeing suspended flag and is set on every bind.
        setGrayscale(data.isDigitalWellbeingSuspended)
    }

    private fun View.applyCardWidth() {
        // Pager cards keep their inflated width; only standalone cards get the tablet landscape
        // width.
        if (isViewPagerItem) return

        val cardWidth = context.resources.getDimensionPixelSize(
            R.dimen.main_contents_for_you_card_tablet_landscape_item_width
        )
        // Assigning layoutParams back, instead of only changing width, makes the view request a
        // new layout.
        layoutParams = layoutParams.apply { width = cardWidth }
    }
}
