/*
 * Turns main-screen card and toolbar actions into screen changes, either through explicit Intents
 * or through the fragment's NavController. Games follow three GameInfo cases: Download,
 * InstantPlays1 and InstantPlays2. openGame shows a detail screen for the game, while launchGame
 * starts it. Actual launches for installed and instant games are handed to MainContentsViewModel
 * coroutines in viewModelScope. External toolbar events are watched only while the fragment's view
 * exists.
 */
package com.samsung.android.game.gamehome.app.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui2.FragmentUtils.startActivitySafely
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bravefen.BraveFenActivity
import com.samsung.android.game.gamehome.app.category.CategoryArgs
import com.samsung.android.game.gamehome.app.category.CategoryGamesActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListActivity
import com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.utility.PackageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger

class MainContentsNavigator(
    val fragment: MainContentsFragment,
    private val viewModel: MainContentsViewModel,
    private val toolbar: MainToolbarViewModel,
    private val logger: MainLogger
) {
    /**
     * Call this once the view exists, because it uses viewLifecycleOwner. first suspends until
     * either flag is true, so the profile opens at most once per call. If neither flag turns true,
     * the wait ends with the view.
     */
    fun handleMainContentsExternalEvent() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Waits until either state requests the profile screen.
            combine(toolbar.openSettingsState, toolbar.drawerSettingOpenedState) { openSettings, drawerSettingOpened ->
                openSettings || drawerSettingOpened
            }.first { it }
            openProfile()
        }
    }

    fun openProfile() {
        // Goes through startActivitySafely rather than a plain startActivity.
        fragment.startActivitySafely(Intent(fragment.context, ProfileActivity::class.java))
    }

    fun navigateToCategoryGames(
        categoryType: String?, categoryItemId: String?,
        categoryRcuId: String, cardPosition: String) {

        CategoryArgs(categoryType.orEmpty(), categoryItemId.orEmpty(), categoryRcuId, cardPosition)
        // A null category type or item id is sent as an empty string, so the receiver always finds
        // all four keys.
        val bundle = Bundle()
        bundle.putString("categoryType", categoryType.orEmpty())
        bundle.putString("categoryItemId", categoryItemId.orEmpty())
        bundle.putString("categoryRcuId", categoryRcuId)
        bundle.putString("cardPosition", cardPosition)
        val intent = Intent(fragment.requireContext(), CategoryGamesActivity::class.java)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
    }

    fun navigateToInstantGames(
        rcuId: String, rcuTitle: String, rcuSubTitle: String?, displayType: String?,
        cardPosition: String) {

        val intent = Intent(fragment.requireContext(), BraveFenActivity::class.java)
        intent.putExtra("rcuTitle", rcuTitle)
        intent.putExtra("rcuSubTitle", rcuSubTitle)
        intent.putExtra("rcuId", rcuId)
        // This path always asks for portrait. Subtitle and displayType may be put as null extras.
        intent.putExtra("isLandscape", false)
        intent.putExtra("displayType", displayType)
        intent.putExtra("cardPosition", cardPosition)
        fragment.startActivity(intent)
    }

    fun navigateToYoutubeList(rcuId: String, rcuTitle: String, rcuSubTitle: String?, cardPosition: String) {
        val intent = Intent(fragment.requireContext(), YoutubeListActivity::class.java)
        intent.putExtra("rcuTitle", rcuTitle)
        intent.putExtra("rcuSubTitle", rcuSubTitle)
        intent.putExtra("rcuId", rcuId)
        intent.putExtra("cardPosition", cardPosition)
        fragment.startActivity(intent)
    }

    /**
     * Only a Download uses utmInfo here. InstantPlays1 goes to the instant detail destination by
     * id. InstantPlays2 goes to the shared detail screen with an empty download link.
     */
    fun openGame(gameInfo: GameInfo, utmInfo: String) {
        when (gameInfo) {
            is GameInfo.Download -> {
                var downloadLink = ""
                val link = gameInfo.link
                // The link is passed only when both parts are non-blank. For example, "x?id=1" and
                // "utm=a" give "x?id=1&utm=a". A blank link or blank utmInfo gives "".
                if (link.isNotBlank() && utmInfo.isNotBlank()) {
                    downloadLink = link + '&' + utmInfo
                }

                openDetailActivity(GameType.NATIVE, gameInfo.packageName, gameInfo.itemId, downloadLink)
            }
            is GameInfo.InstantPlays1 -> {
                val args = bundleOf("id" to gameInfo.itemId)
                fragment.findNavController().navigate(
                    R.id.InstantDetailActivity,
                    args,
                    null
                )
            }
            is GameInfo.InstantPlays2 -> {
                openDetailActivity(GameType.IP2, gameInfo.packageName, gameInfo.itemId, "")
            }
        }
    }

    /**
     * Uses the fragment's own NavController, while launchGame uses its parent's. The fourth
     * DetailActivityArgs value is always "".
     */
    fun openDetailActivity(gameType: GameType, packageName: String,
                           gameId: String, downloadLink: String) {
        val args = DetailActivityArgs(gameType, packageName, gameId, "", downloadLink)
        fragment.findNavController().navigate(R.id.DetailActivity, args.toBundle(), null)
    }

    /**
     * An installed Download game is launched by the view model near anchorView. An uninstalled one
     * opens its store link, or only logs an error when the link is blank. Instant games are handed
     * to the view model with the parent's NavController.
     */
    fun launchGame(gameInfo: GameInfo, utmInfo: String, rcuId: String, anchorView: View) {
        // Taken from the parent fragment, not this one. It is resolved before the branch, so
        // requireParentFragment throws even for Download when there is no parent.
        val navController = fragment.requireParentFragment().findNavController()
        when (gameInfo) {
            is GameInfo.Download -> {
                val packageName = gameInfo.packageName
                val link = gameInfo.link
                if (PackageUtils.isPackageInstalled(fragment.context, packageName)) {
                    // viewModelScope keeps the launch running even if the fragment's view goes
                    // away.
                    viewModel.viewModelScope.launch(block = launchInstalledGameBlock(viewModel, gameInfo, anchorView))
                } else {
                    if (link.isBlank()) {
                        AppLogger.error("Download link is empty")
                    } else {
                        // The blank check used in openGame is not applied to utmInfo here, so a
                        // blank utmInfo still adds the '&'.
                        val url = "$link&$utmInfo"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                        fragment.startActivitySafely(intent)
                        // logAppOpen runs right after the start request, regardless of what
                        // startActivitySafely did with it.
                        logger.logAppOpen(packageName, rcuId)
                    }
                }
            }
            is GameInfo.InstantPlays1 -> {
                // The model is filled by position, with empty strings for the fields this path
                // does not have. GameType here is the domain enum, not the network GameType
                // imported at the top.
                val launchedGameModel = LaunchInstantGameModel(
                        "",
                        gameInfo.itemId,
                        gameInfo.title,
                        gameInfo.orientation,
                        gameInfo.iconUrl,
                        gameInfo.link,
                        "",
                        gameInfo.company,
                        utmInfo,
                        com.samsung.android.game.gamehome.app_domain.model.GameType.IP1,
                        gameInfo.restrictedAge,
                        "",
                        gameInfo.contentId
                )
                viewModel.viewModelScope.launch(block = launchInstantPlays1GameBlock(launchedGameModel, viewModel, navController))
            }

            is GameInfo.InstantPlays2 -> {
                viewModel.launchInstantPlays2Game(navController, gameInfo, utmInfo)
            }
        }
    }

    /**
     * Returns a lambda that captures its arguments, so launch runs viewModel.launchGame later
     * inside the coroutine.
     */
    private fun launchInstalledGameBlock(
        viewModel: MainContentsViewModel,
        gameInfo: GameInfo.Download,
        anchorView: View
    ): suspend CoroutineScope.() -> Unit = {
        viewModel.launchGame(gameInfo.packageName, anchorView)
    }

    private fun launchInstantPlays1GameBlock(
        model: LaunchInstantGameModel,
        viewModel: MainContentsViewModel,
        navController: NavController
    ): suspend CoroutineScope.() -> Unit = {
        viewModel.launchInstantGame(model, navController)
    }
}
