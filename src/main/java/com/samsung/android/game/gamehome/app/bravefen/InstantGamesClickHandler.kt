/*
 * Routes taps on instant-game list entries. handleItemClick either launches an installed store
 * game, opens a store game's link, or passes any other type to the view model's instant launch.
 * navigateToDetail opens a detail screen chosen by game type. Both methods then send one analytics
 * event with the item's 1-based position and an id that is the package name for IP2 games and the
 * item id for all others.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import androidx.core.os.bundleOf
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as DetailGameType
import androidx.navigation.fragment.findNavController
import logging.AppLogger
import app.ui2.FragmentUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil

class InstantGamesClickHandler(val fragment: BraveFenFragment) {
    fun handleItemClick(info: InstantGameInfo) {
        // A detached fragment returns here, so neither a launch nor a click event happens.
        val context = fragment.context ?: return
        val gameType = info.gameType
        if (gameType == GameType.STORE_GAME) {
            if (AppInfoUtil.isPackageInstalled(context, info.packageName)) {
                // An installed store game launches directly, without an app-open log.
                fragment.viewModel.launchGame(info.packageName)
            } else {
                val link = info.link
                // A blank link only logs an error and skips the app-open log. The click event
                // further down is still sent.
                if (link.isBlank()) {
                    AppLogger.error("link is empty")
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                    with(FragmentUtils) { fragment.startActivitySafely(intent) }
                    fragment.mainLogger.logAppOpen(info.packageName, info.rcuId)
                }
            }
        } else {
            val viewModel = fragment.viewModel
            // An IP2 game played over mobile data gets the data toast and is marked played.
            viewModel.launchInstantGame(info.toAppGameInfo(), fragment.findNavController(), InstantGameIp2Callback(info, fragment)) {}
        }

        // For example, an IP2 item at position 0 logs its package name at position 1, while a
        // store item logs its item id instead.
        val packageName = if (gameType == GameType.IP2) info.packageName else info.itemId
        fragment.instantPlaysLogger.logRcuSelect(info.rcuId, gameType.name, info.position + 1, packageName)
    }

    fun navigateToDetail(info: InstantGameInfo) {
        val gameType = info.gameType
        // Unlike handleItemClick, this throws when the fragment has no context instead of
        // returning.
        val context = fragment.requireContext()
        when (gameType) {
            GameType.IP2, GameType.STORE_GAME -> {
                val link = info.link
                val utmInfo = info.utmInfo
                // With link "a?x=1" and utmInfo "u=2" this gives "a?x=1&u=2"; IP2 games, or a
                // blank link or utmInfo, give "".
                val sApps = if (gameType == GameType.IP2 || link.isBlank() || utmInfo.isBlank()) "" else "$link&$utmInfo"
                val args = DetailActivityArgs(
                    if (gameType == GameType.IP2) DetailGameType.IP2 else DetailGameType.NATIVE,
                    info.packageName, info.itemId, "", sApps
                )
                fragment.startActivity(Intent(context, DetailActivity::class.java).putExtras(args.toBundle()))
            }
            GameType.IP1 -> {
                // IP1 games open through the navigation graph, passing only the item id under the
                // key "id".
                fragment.findNavController().navigate(R.id.InstantDetailActivity, bundleOf("id" to info.itemId), null)
            }
            else -> {}
        }

        val packageName = if (gameType == GameType.IP2) info.packageName else info.itemId
        fragment.instantPlaysLogger.logRcuClick(info.rcuId, gameType.name, info.position + 1, packageName)
    }
}
