/*
 * Turns several game models into one detail navigation. Each public entry point takes an instant
 * flag, an item id and a package name from its model and passes them to navigateToDetail, which
 * picks the destination and builds its argument bundle. In three of the four entry points, a
 * gameType of IP1 marks the game as instant. The NavController's graph must contain both detail
 * destinations for navigate to succeed.
 */
package com.samsung.android.game.gamehome.util

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayLogDetail

/**
 * Navigation to the detail page (instant games vs regular games).
 */
object GameDetailNavigator {

    /**
     * Navigate to detail for HomeMyGameInfo
     */
    fun navigateToMyGameInfo(navController: NavController, info: HomeMyGameInfo) {
        navigateToDetail(
            navController = navController,
            isInstant = info.gameType == GameType.IP1,
            itemId = info.itemId,
            packageName = info.packageName
        )
    }

    /**
     * Navigate to detail for RecentModel
     */
    fun navigateToRecent(navController: NavController, item: RecentModel) {
        navigateToDetail(
            navController = navController,
            isInstant = item.gameType == GameType.IP1,
            itemId = item.itemId,
            packageName = item.packageName
        )
    }

    /**
     * Navigate to detail for MyGamesItemInfo
     */
    fun navigateToMainMyGame(navController: NavController, item: MyGamesItemInfo) {
        navigateToDetail(
            navController = navController,
            isInstant = item.gameType == GameType.IP1,
            itemId = item.itemId,
            packageName = item.gamePackageName
        )
    }

    /**
     * Navigate to detail for PlayLogDetail
     */
    fun navigateToPlayLogDetail(navController: NavController, info: PlayLogDetail) {
        // A null item id is passed on as an empty string because navigateToDetail takes only
        // non-null ids.
        navigateToDetail(
            navController = navController,
            isInstant = info.isCompleted,
            itemId = info.itemId ?: "",
            packageName = info.playTime
        )
    }

    /**
     * Core navigation: routes to InstantDetailActivity or DetailActivity based on isInstant
     */
    fun navigateToDetail(
        navController: NavController,
        isInstant: Boolean,
        itemId: String,
        packageName: String
    ) {
        // Instant games need only the item id, under the key "id". Regular games get the package
        // name, the game id and a storeType.
        if (isInstant) {
            navController.navigate(
                R.id.InstantDetailActivity,
                bundleOf("id" to itemId))
        } else {
            // storeType is always sent as an empty string from here, so the destination receives
            // the key but no store value.
            navController.navigate(
                R.id.DetailActivity,
                bundleOf(
                    "packageName" to packageName,
                    "gameId" to itemId,
                    "storeType" to ""
                ))
        }
    }
}
