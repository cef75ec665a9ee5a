/*
 * Loads the Stella entry card for the account delegate. It asks the delegate's use case with an
 * impression time, maps any result to a StellaCard stored in delegate.lastCard, and then calls
 * onLoaded.
 */
package com.samsung.android.game.gamehome.app.main.stella

import game.card.StellaCard
import java.util.concurrent.CancellationException
import app.logging.Forest

internal class StellaAccountFeatureDelegateLoad(
    private val delegate: StellaAccountFeatureDelegate,
    private val onLoaded: () -> Unit,
) {
    suspend operator fun invoke() {
        // A stored impression time of zero or less counts as unset, so the current clock time is
        // used; e.g. 0 becomes now.
        val impressionTime = delegate.impressionTime.takeIf { it > 0 } ?: System.currentTimeMillis()
        try {
            delegate.lastCard = delegate.useCase(impressionTime)?.let {
                StellaCard(
                    revision = it.revision,
                    isNewBadgeVisible = it.isNewBadgeVisible,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the coroutine; onLoaded is then skipped.
            throw e
        } catch (e: Exception) {
            Forest.error("[Stella] failed to decide entry banner: $e")
            // Any other failure is logged and clears the card, and onLoaded still runs.
            delegate.lastCard = null
        }
        onLoaded()
    }
}
