package com.samsung.android.game.gamehome.secret.api

import android.content.Context
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.provider.StellaProviderClient
import java.util.concurrent.CancellationException
import app.logging.Forest

/**
 * Calls [StellaProviderClient.queryGameCatalog] for a single `(companyId, gameId)`, swallowing
 * any failure other than cancellation so callers can treat an unavailable catalog as "no data"
 * rather than a failure.
 *
 * @param basic The game profile basic info (company ID + game ID) identifying the title.
 * @return The catalog entry on success, or `null` if the query fails.
 */
internal suspend fun Context.queryCatalog(
    basic: StellaGameProfileBasic,
) = try {
    StellaProviderClient.queryGameCatalog(
        this,
        basic.gameId,
        basic.companyId,
    )
} catch (e: CancellationException) {
    // Cancellation must propagate, or the Exception catch below would turn a cancelled coroutine
    // into "no data".
    throw e
} catch (e: Exception) {
    Forest.warn("[Stella] queryGameCatalog failed (${basic.companyId}/${basic.gameId}): $e")
    // Any other failure becomes null after a warning, so callers cannot tell a failed query from
    // an empty catalog.
    null
}
