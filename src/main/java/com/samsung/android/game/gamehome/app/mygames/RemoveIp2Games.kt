/*
 * Asks the launcher-removal use case to remove the given packages and suspends until it reports a
 * non-loading result; a failure is logged and shown to the user as an error toast.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.app.Application
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MyGamesViewModel.removeIp2Games(packageNames: List<String>) {
    // An empty list makes no call and shows nothing.
    if (packageNames.isNotEmpty()) {
        try {
            getRemoveFromLauncherUseCase().removeFromLauncher(packageNames).awaitFirstNonLoading()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            AppLogger.logMessage("remove ip2game failed with $e")
            ToastHelper.showToast(
                    getApplication<Application>(),
                    R.string.library_remove_from_game_launcher_error
            )
        }
    }
}
