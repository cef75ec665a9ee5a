/*
 * Routes taps and menu requests from My Games items through the shared view binder to a game
 * launch, the item's quick option menu or the game detail screen. Each of these three handlers
 * first checks the top area list and does nothing while its layout is suppressed.
 */
package com.samsung.android.game.gamehome.app.mygames

import app.mygames.action.MyGamesAction
import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import app.mygames.MyGamesItemInfo
import kotlinx.coroutines.launch
import listener.MyGamesItemListener
import navigation.AppUtils
import app.util8.Utils
import app.util6.QuickOptionFactory
import ui.navController

/**
 * Every handler reads the view model, bindings and top area list from this binder.
 */
internal class MyGamesActionListener(
    val binder: MyGamesViewBinder,
) : MyGamesItemListener {

    override fun playGame(
        anchorView: View,
        item: MyGamesItemInfo,
        displayType: Int,
        actionBtnType: Int,
        rcuId: String,
        algoId: String,
        loopback: String,
        source: String?,
        slotId: String,
        pcAlgoId: String,
    ) {
        // While the top area list's layout is suppressed, the tap is dropped rather than queued.
        if (binder.topAreaRecyclerView.isLayoutSuppressed) return
        val vm = binder.viewModel
        val context = binder.binding.root.context
        val nav = binder.binding.navController()
        // The launch runs in the view model's scope, so it is cancelled if that view model is
        // cleared.
        vm.viewModelScope.launch {
            vm.gameLaunchTask(context, anchorView, nav, item)
        }
    }

    override fun showItemMenu(view: View, item: MyGamesItemInfo, index: Int) {
        if (binder.topAreaRecyclerView.isLayoutSuppressed) return

        val packageManager = binder.viewModel.getApplication<Application>().packageManager
        // Quick settings are offered only when the item's package is in this set of installed
        // packages that excludes preloaded ones.
        val installedPkgs = Utils.getPackagesExcludingPreloaded(packageManager)

        binder.run {
            // Each of the three options gets its own MyGamesAction for this binder and item, told
            // apart by the indexes 0, 1 and 2.
            QuickOptionFactory.createQuickOption(
                anchorView = view,
                item = item,
                itemIndex = index,
                isQuickSettingSupported = item.gamePackageName in installedPkgs,
                smartOptimization = MyGamesAction(this@MyGamesActionListener.binder, item, 0),
                gosThermalCapacity = MyGamesAction(this@MyGamesActionListener.binder, item, 1),
                autoMuteOption = MyGamesAction(this@MyGamesActionListener.binder, item, 2),
            )
        }
    }

    override fun showGameInfo(item: MyGamesItemInfo) {
        if (binder.topAreaRecyclerView.isLayoutSuppressed) return
        binder.run {
            AppUtils.navigateToGameDetail(binder.binding.navController(), item)
        }
    }

    override fun onItemAction(
        item: MyGamesItemInfo,
        groupIndex: Int,
        actionId: Int,
        rcuId: String,
        algoId: String,
        loopback: String,
        source: String?,
        slotId: String,
        pcAlgoId: String,
    ) {
        TODO("Not yet implemented")
    }
}
