package com.samsung.android.game.gamehome.data.repository.stella

import activity.StellaActivityStore
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Both methods run the store lookups on ioDispatcher and return the store's results unchanged.
 */
class StellaDeviceActivityRepositoryImpl(
    private val context: Context,
    private val activitySource: StellaActivityStore,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun hasPlayedSince(
        packageNames: Set<String>,
        startTime: Long,
        endTime: Long,
    ): Boolean = withContext(ioDispatcher) {
        activitySource.hasPlayedSince(packageNames, startTime, endTime)
    }

    suspend fun installedPackages(packageNames: Set<String>): Set<String> {
        return withContext(ioDispatcher) {
            activitySource.installedPackages(packageNames)
        }
    }
}
