/*
 * Removes the given games through the view model's removeGameItemUseCase, calls onSuccess when the
 * removal completes, and on any thrown failure logs it and shows an error toast instead.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.app.Application
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.ToastHelper

internal class RemoveGamesJob(
    private val games: List<GameItem>,
    private val model: MyGamesViewModel,
    private val onSuccess: () -> Unit,
) {
    suspend fun run() {
        // An empty list returns at once, so the use case is not called and neither callback nor
        // toast happens.
        if (games.isEmpty()) return

        runCatching { model.removeGameItemUseCase.execute(games) }
            .onSuccess { onSuccess() }
            .onFailure {
                // The failure stops here; it is not rethrown to the caller.
                AppLogger2.log("remove game failed with $it")
                ToastHelper.showToast(
                    model.getApplication<Application>(),
                    R.string.library_remove_from_game_launcher_error,
                )
            }
    }
}
