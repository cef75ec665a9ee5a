package com.samsung.android.game.gamehome.util

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope as a_2
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import app.util6.AbortFlowFunction
import app.model.playlog.HomeMyGameInfo
import app.gametype.LaunchInstantGameModel
import kotlinx.coroutines.launch
import androidx.navigation.NavController as d0_2
import logging.GameLogger
import app.mygames.MyGamesItemInfo
import app.model.profile.RecentPlayedGame
import app.flow.switching.SettingsRepositoryOps

/**
 * Helper class for launching and playing games within the application.
 * This class handles the launch of regular and instant games.
 */
class PlayGameHelper(
    private val settingRepository: SettingsRepositoryOps,
    private val launchGameUseCase: LaunchGameTask,
    /* Start Instant Game */
    private val instantGameUseCase: LaunchInstantGameTask
) {
    /**
     * A null or empty package name returns without launching anything or reporting an error.
     */
    private suspend fun launchGame(packageName: String?, anchorView: View) {
        if (packageName.isNullOrEmpty()) return

        val collector = AbortFlowFunction(1)
        try {
            launchGameUseCase.launchGame(packageName, anchorView).collect(collector)
        } catch (e: AbortFlowException) {
            // Only an AbortFlowException is passed to rethrowIfNotOwner with this collector.
            // Anything rethrown reaches the runCatching in the companion playGame.
            e.rethrowIfNotOwner(collector)
        }
    }

    /* Start Instant Game */
    private suspend fun launchInstantGame(
        navController: d0_2,
        instantGameModel: LaunchInstantGameModel,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The returned Result is discarded. Outcomes reach the caller only through onSuccess and
        // onError.
        InstantGameUtil.launchInstantGame(
            instantGameModel,
            instantGameUseCase,
            navController,
            onSuccess,
            onError
        )
    }
    /* End Instant Game */

    /**
     * Launches a game from the app usage list.
     *
     * @param context The context from which the game is launched.
     * @param anchorView The view used for transitions.
     * @param navController Navigation controller used to show dialogs.
     * @param item Information about the game (app) to be launched.
     * @param scope Coroutine scope
     */
    fun playGame(
        context: Context,
        anchorView: View,
        navController: d0_2,
        item: MyGamesItemInfo,
        scope: a_2
    ) {
        // The game type is resolved inside the launched coroutine, so this method returns before
        // any launch happens. The other two overloads work the same way.
        scope.launch {
            val gameType = item.gameType

            PlayGameHelper.playGame(
                helper = this@PlayGameHelper,
                context = context,
                view = anchorView,
                navController = navController,
                packageName = item.gamePackageName,
                isInstantGame = item.isIpGame,
                instantGameModel = item.ipGameLaunchModel,
                gameType = gameType,
                scope = scope
            )
        }
    }

    /**
     * Launches a game from the recently played games list.
     *
     * @param context The context from which the game is launched.
     * @param transitView The view used for transitions.
     * @param recentGame Information about the recently played game to be launched.
     * @param scope Coroutine scope
     */
    fun playGame(
        context: Context,
        transitView: View,
        navController: d0_2,
        recentGame: RecentPlayedGame,
        scope: a_2,
    ) {
        scope.launch {
            val gameType = recentGame.gameType

            PlayGameHelper.playGame(
                helper = this@PlayGameHelper,
                context = context,
                view = transitView,
                navController = navController,
                packageName = recentGame.packageName,
                isInstantGame = recentGame.isIpGame,
                instantGameModel = recentGame.ipGameLaunchModel,
                gameType = gameType,
                scope = scope
            )
        }
    }

    /**
     * Launches a game from the my games list.
     *
     * @param context The context from which the game is launched.
     * @param anchorView The view used for transitions.
     * @param gameInfo Information about the game to be launched.
     * @param scope Coroutine scope
     */
    fun playGame(
        context: Context,
        anchorView: View,
        navController: d0_2,
        gameInfo: HomeMyGameInfo,
        scope: a_2
    ) {
        scope.launch {
            val gameType = gameInfo.gameType

            PlayGameHelper.playGame(
                helper = this@PlayGameHelper,
                context = context,
                view = anchorView,
                navController = navController,
                packageName = gameInfo.packageName,
                isInstantGame = gameType == GameType.IP1 || gameType == GameType.IP2,
                instantGameModel = gameInfo.run {
                    LaunchInstantGameModel(
                        packageName, itemId, title, orientation, iconUrl, link, company = company, utmInfo = utmInfo,
                        gameType = gameType, restrictedAge = restrictedAge, loopBack = loopBack
                    )
                },
                gameType = gameType,
                scope = scope
            )
        }
    }

    companion object {
        /**
         * All three overloads derive isInstantGame from gameType (IP1 or IP2), so the two
         * arguments always agree when called from this class.
         */
        suspend fun playGame(
            helper: PlayGameHelper,
            context: Context,
            view: View,
            navController: d0_2,
            packageName: String?,
            isInstantGame: Boolean,
            instantGameModel: LaunchInstantGameModel?,
            gameType: GameType,
            scope: a_2,
        ) {
            if (isInstantGame) {
                // An instant game without a launch model is skipped silently, with no log and no
                // callback.
                instantGameModel ?: return

                // What ran after a successful instant launch (PlayGameLauncher's coroutine block)
                // stands nowhere in the tree, so success needs no callback here. onError is empty
                // because InstantGameUtil already logs the failure and shows the age dialog when
                // needed.
                helper.launchInstantGame(
                    navController = navController,
                    instantGameModel = instantGameModel,
                    onSuccess = {},
                    onError = {}
                )
            } else {
                // Failures of a regular launch are logged as a message string only. Nothing is
                // shown to the user and nothing is rethrown.
                runCatching {
                    helper.launchGame(packageName = packageName, anchorView = view)
                }.onFailure { e ->
                    GameLogger.errorMessage("launchGame error : $e")
                }
            }
        }
    }
}
