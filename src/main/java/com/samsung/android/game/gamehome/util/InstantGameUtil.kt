/*
 * Runs the instant-game launch task's flow to completion and turns the outcome into callbacks. The
 * model is first converted to the task's own model type. Cancellation is rethrown; any other
 * failure is logged and onError runs, and an adult-age failure also opens the age dialog.
 * Otherwise onSuccess runs, and the Result is returned either way.
 */
package com.samsung.android.game.gamehome.util

import com.samsung.android.game.gamehome.app_domain.usecase.instant.LaunchInstantGameTask
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import kotlin.coroutines.cancellation.CancellationException
import app.util6.AbortFlowFunction
import app.gametype.LaunchInstantGameModel
import androidx.navigation.NavController as d0_2
import logging.GameLogger
import app.di.ActionGlobalToAgeDialog

/**
 * Utility class for launching instant games.
 * This class handles the launch of instant games.
 */
object InstantGameUtil {
    suspend fun launchInstantGame(
        instantGameModel: LaunchInstantGameModel,
        instantGameUseCase: LaunchInstantGameTask,
        navController: d0_2,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): Result<Unit> {
        @Suppress("TooGenericExceptionCaught")
        val result = runCatching {
            val collector = AbortFlowFunction(0)
            // The try sits inside runCatching, so an exception rethrown from the catch becomes a
            // failed Result instead of escaping to the caller.
            try {
                instantGameUseCase(instantGameModel.toTaskModel()).collect(collector)
            } catch (e: AbortFlowException) {
                e.rethrowIfNotOwner(collector)
            }
        }
        val throwable = result.exceptionOrNull()
        // runCatching also catches CancellationException; rethrowing it lets the caller's
        // cancellation stop the coroutine instead of being reported through onError.
        if (throwable is CancellationException) throw throwable

        if (throwable != null) {
            GameLogger.error(throwable)
            // Only this failure type navigates, passing the intent it carries; onError still runs
            // afterwards.
            if (throwable is NeedToShowAdultPopupException) {
                navController.navigate(ActionGlobalToAgeDialog(throwable.intent))
            }
            onError(throwable)
        } else {
            onSuccess()
        }
        return result
    }

    /** The same model in the launch task's type (the item lists hold the app.gametype copy). */
    private fun LaunchInstantGameModel.toTaskModel() =
        com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel(
            packageName, itemId, title, orientation, iconUrl, link, source, company, utmInfo, gameType,
            restrictedAge, loopBack, componentId
        )
}
