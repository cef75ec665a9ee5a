/*
 * Fetches the Stella game-profile add status with a time limit, logs its counts and copies them
 * into a StellaSessionInfo.
 */
package com.samsung.android.game.gamehome.secret.api

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest
import app.stella.model.StellaSessionInfo

class StellaGameProfileAddAvailabilitySource(
    private val api: StellaApi,
) {
    /**
     * Lets callers with only a Context build the source, which then creates its own StellaApi.
     */
    constructor(context: Context) : this(StellaApi(context))

    /**
     * Runs on the IO dispatcher. Returns null, with nothing logged, when the API gives no status
     * or the status call takes longer than 5 seconds.
     */
    suspend fun get(): StellaSessionInfo? = withContext(Dispatchers.IO) {
        // The elvis return covers both a timeout and a null result, so callers cannot tell the two
        // apart.
        val status = withTimeoutOrNull(5000L) {
            api.getGameProfileAddAvailability()
        } ?: return@withContext null

        Forest.info(
            "[Stella] game profile add availability: " +
                "canAdd=${status.canAddGameProfile}, " +
                "linked=${status.linkedProfileCount}, " +
                "max=${status.maxGameProfileCount}, " +
                "total=${status.totalGameCount}",
        )

        // The four fields are copied one to one, with no checks between the counts.
        StellaSessionInfo(
            canAddGameProfile = status.canAddGameProfile,
            linkedProfileCount = status.linkedProfileCount,
            maxGameProfileCount = status.maxGameProfileCount,
            totalGameCount = status.totalGameCount,
        )
    }
}
