/*
 * Starts the instant-history delete for one package and suspends until the result stream gives a
 * non-loading value; any Throwable from the call or the wait is logged and not rethrown.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app_domain.usecase.instant.DeleteInstantHistoryTask
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading

internal suspend fun MyGamesViewModel.removeIp1Games(
        deleteInstantHistoryTask: DeleteInstantHistoryTask,
        packageName: String
) {
    try {
        deleteInstantHistoryTask.deleteHistoryItem(packageName)
                .awaitFirstNonLoading()
    } catch (e: Throwable) {
        AppLogger.logException(e)
    }
}
