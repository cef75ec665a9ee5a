package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.resource.NoMatchingServerDataException
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Forest

internal suspend fun handleDeleteRecentInstantGameError(flowCollector: FlowCollector<Boolean>, error: Throwable) {
    if (error is NoMatchingServerDataException) {
        // if there is no game info, it is treated as a success
        flowCollector.emit(true)
    } else {
        // Other errors are logged and reported as false instead of rethrown.
        Forest.error("Failed to delete recent instant game with $error")
        flowCollector.emit(false)
    }
}
