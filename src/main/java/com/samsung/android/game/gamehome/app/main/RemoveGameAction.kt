/*
 * Removes an instant-play game from the main screen when invoked as a plain () -> Unit, for
 * example as a click callback. Holds the screen state, the item and a context.
 */
package com.samsung.android.game.gamehome.app.main

import android.content.Context
import app.mygames.MyGamesItemInfo
import app.support.ContentsState
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

class RemoveGameAction(
    private val viewModels: ContentsState,
    private val gameItem: MyGamesItemInfo,
    private val context: Context
): () -> Unit {
    override fun invoke() {
        val viewModel = viewModels.viewModel as MainContentsViewModel
        val itemId = gameItem.itemId
        // An empty item id shows the same network error toast as being offline. Removal and its
        // log entry happen together or not at all.
        if(itemId.isNotEmpty() && NetworkUtil.isNetworkAvailable(context)) {
            viewModel.removeIp1Games(itemId)
            (viewModels.logger as MainLogger).logGameLaunch(
                gameItem.gamePackageName,
                gameItem.gameType.value,
                "RemoveFromGameLauncher"
            )

        } else {
            ToastUtil.show(context, R.string.network_error)
        }
    }
}
