package com.samsung.android.game.gamehome.app.detail.adapter

import android.view.View
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app.detail.model.DetailOverviewInfo

/**
 * Click handler for the overview button. Its action depends on the game type.
 */
class DownloadButtonListener(
    val info: DetailOverviewInfo,
    val viewHolder: DetailOverviewViewHolder,
) : (View) -> Unit {

    override fun invoke(view: View): Unit {
        val actions = viewHolder.detailActions
        when (info.gameType) {
            GameType.IP2 -> actions.launchInstantPlays2Game()
            GameType.INSTALLED -> {
                // For an installed game, a true isInstalled launches it. Otherwise the download
                // action runs while the view holder is attached.
                if (info.isInstalled.value) actions.launchGame(info.packageName)
                else {
                    val scope = with(viewHolder) { binding.getScope() }
                    scope.launchWhenAttached { actions.startDownload(info.link) }
                }
            }
            else -> actions.launchInstantPlays2Game()
        }
    }
}
