/*
 * Holds everything needed to launch one instant game, and hands it to
 * InstantGameUtil.launchInstantGame together with the view model's launchInstantGameTask when run
 * is called.
 */
package com.samsung.android.game.gamehome.app.mygames

import androidx.navigation.NavController
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.util.InstantGameUtil

internal class LaunchInstantGameAction(
    private val item: LaunchInstantGameModel,
    private val model: MyGamesViewModel,
    private val controller: NavController,
    private val onLaunched: () -> Unit,
    private val onFailed: (Throwable) -> Unit,
) {
    /**
     * Suspends for as long as the utility does, and passes onLaunched and onFailed through
     * unchanged, so the utility decides which callback fires.
     */
    suspend fun run() = InstantGameUtil.launchInstantGame(
        item,
        model.launchInstantGameTask,
        controller,
        onLaunched,
        onFailed,
    )
}
