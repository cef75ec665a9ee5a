/*
 * Binds one for-you game card and reacts to taps on it. bindData picks the icon source from
 * whether a Download item's package is installed, then sets the type badge, title and store badge.
 * The card's click listener sends the item's action to the executor from actions, with the
 * constructor's rcuId and a 1-based position. The detail area opens the app info page. onStart
 * logs the card as shown.
 */
package app.foryou

import android.view.View
import com.samsung.android.game.gamehome.R
import app.ui2.ViewEffectUtils
import foryou.Game as GameItem
import app.image.AppIconLoader
import com.samsung.android.game.gamehome.app.main.MainContentsActions
import com.samsung.android.game.gamehome.app.main.model.CloudGameItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app.main.model.InstantPlayItem
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardItemViewBinding
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.logger.ForYouLogger
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
class ForYouCardAdapter(
    private val isTablet: Boolean,
    private val actions: MainContentsActions,
    private val position: Int,
    private val rcuId: String,
) : ViewHolderStateBinder<GameItem, MainContentsForYouCardItemViewBinding>() {

    override fun bindData(holder: Bindable, data: GameItem) {
        val gameInfo = data.gameInfo
        val binding = ItemViewBinder2.bindingOf(holder) as MainContentsForYouCardItemViewBinding
        val context = binding.root.context
        val root = binding.root
        val item = data
        // The width is overridden only when isTablet is false. ForYouPageAdapter always passes
        // true, so the cards it builds keep their layout width.
        if (!isTablet) {
            val dimenId = R.dimen.main_contents_for_you_card_tablet_landscape_item_width
            root.layoutParams = root.layoutParams.apply {
                width = context.resources.getDimensionPixelSize(dimenId)
            }
        }

        // This is true only for a Download item whose package is already installed on the device.
        // Instant-play and cloud items are always false.
        val isDownload = gameInfo is DownloadItem &&
            AppInfoUtil.isPackageInstalled((holder as BindableViewHolder).itemView.context, gameInfo.packageName)
        binding.gameIcon.also { iconView ->
            if (isDownload) {
                AppIconLoader.loadAppIcon(iconView, (gameInfo as DownloadItem).packageName)
            } else {
                AppIconLoader.loadGlideUrl(iconView, item.iconUrl)
            }
            ViewEffectUtils.setGrayscale(iconView, item.isDigitalWellbeingSuspended)
        }

        // The Download badge depends on install state: an installed package gets the grid badge,
        // and a missing one gets the arrow badge.
        binding.typeIcon.setImageResource(
            when (gameInfo) {
                is DownloadItem -> if (isDownload) {
                    R.drawable.ic_apps_circle_grid_2x2_download
                } else {
                    R.drawable.ic_download_arrow_down_to_line
                }

                is InstantPlayItem -> R.drawable.instantplay
                is CloudGameItem -> R.drawable.ic_welcome_message_cloud
            }
        )

        binding.title.text = gameInfo.title
        binding.gameIcon.contentDescription = gameInfo.title
        binding.galaxyAppIcon.visibility = if (item.isGalaxyStoreApp) View.VISIBLE else View.GONE
        binding.gameContainer.setOnClickListener a@{
            val executor = actions.onClickActionExecutor
            val pid = gameInfo.id
            // pkg holds rcuId, not the game's package name.
            val pkg = rcuId
            // position is the constructor value shared by every card this binder binds, not the
            // item's index. For example, position 0 gives a count of 1.
            val count = position + 1
            when (item.action) {
                GameAction.EXECUTE -> {
                    // The instant-play route depends on context.isTablet(), not on the isTablet
                    // constructor flag.
                    if (gameInfo is InstantPlayItem && context.isTablet()) {
                        executor.executeInstantPlayForYouItemByPidV2(pid, pkg, count)
                        return@a
                    } else {
                        executor.executeGameVersionForYouItemByPidV2(pid, pkg, count)
                        return@a
                    }
                }

                GameAction.OPEN_GAME_UPDATES_PAGE -> executor.openGameUpdatesPageV2(pid)
                GameAction.OPEN_APP_SETTINGS -> executor.openAppSettings(pid)
                GameAction.DOWNLOAD_GAME_APK -> executor.downloadGameVersionForYouItemV2(pid)
                GameAction.OPEN_PLAY_STORE_ITEM_PAGE -> executor.openPlayStoreItemPageByPidV2(pid)
                // Only this branch and the EXECUTE branches pass rcuId and count. The other
                // actions receive just pid.
                GameAction.OPEN_GALAXY_STORE_ITEM_PAGE -> executor.openGalaxyStoreItemPageByPidV2(
                    pid,
                    pkg,
                    count
                )

                GameAction.OPEN_FLVAULT_SETTINGS_PAGE -> executor.openFlVaultSettingsPage(pid)
            }
        }

        binding.detailContainer.also { v ->
            v.setOnClickListener { actions.onClickActionExecutor.openAppInfoPageByPidV2(item.gameInfo.id) }
            val detailDesc =
                v.context.getString(R.string.main_contents_game_item_game_details)
            // The description joins the title and the details label with a comma, so screen
            // readers announce which game the details belong to.
            v.contentDescription = "${gameInfo.title}, $detailDesc"
        }
    }

    override fun onStart(holder: Bindable, data: GameItem) {
        super.onStart(holder, data)
        (actions.loggers.forYouLogger as ForYouLogger).logForYouCardAppShown(position, data)
    }
}
