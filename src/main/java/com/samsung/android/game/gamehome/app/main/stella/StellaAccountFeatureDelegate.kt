/*
 * Loads an entry banner card through the use case and records impressions of that card. load
 * cancels any earlier load job and stores the result in lastCard. It calls onLoaded only when a
 * card came back. recordImpression acts only for the card held in lastCard, and not while
 * suppressed or while an earlier impression job is still active. It hands the card the previous
 * and new impression times.
 */
package com.samsung.android.game.gamehome.app.main.stella

import android.os.SystemClock
import game.card.StellaCard
import com.samsung.android.game.gamehome.app_domain.usecase.stella.GetStellaEntryBannerUseCase
import coroutine.ViewCoroutineScope
import feature.FeatureScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger

class StellaAccountFeatureDelegate(
    private val useCase: GetStellaEntryBannerUseCase,
    private val scope: FeatureScope,
) {
    internal var loadJob: Job? = null
    private var impressionJob: Job? = null
    internal var lastCard: StellaCard? = null
    private var loaded = false
    private var suppressed = false
    internal var impressionTime = 0L

    fun load(scope: ViewCoroutineScope, onLoaded: () -> Unit) {
        // The earlier load job is cancelled before a new one starts, so a newer load replaces an
        // older one still waiting on the use case.
        loadJob?.cancel()
        loadJob = scope.launch {
            val card = useCase()
            lastCard = card
            loaded = true
            if (card != null) {
                onLoaded()
            }
        }
    }

    fun recordImpression(scope: ViewCoroutineScope, card: StellaCard) {
        val showedCard = lastCard
        // An impression for any card other than the last loaded one is ignored.
        if (showedCard?.id != card.id) return
        if (suppressed) return
        if (impressionJob?.isActive == true) return

        // This is read before the launch, so the card receives the earlier time (0 on the first
        // impression) and the new one. For example, a previous time of 1000 and now at 5000 give
        // onImpression(1000, 5000).
        val previousLoadedTime = impressionTime
        impressionJob = scope.launch {
            val now = SystemClock.elapsedRealtime()
            impressionTime = now
            runCatchingRecord("stella.App.play.entry") {
                card.onImpression(previousLoadedTime, now)
            }
        }
    }

    // Returns false when recording fails; cancellation is passed on.
    private suspend fun runCatchingRecord(
        loggingName: String,
        block: suspend () -> Unit,
    ): Boolean {
        return try {
            block()
            true
        } catch (e: CancellationException) {
            // Rethrowing keeps the launched job cancellable, so cancellation is not logged as a
            // recording failure.
            throw e
        } catch (e: Exception) {
            AppLogger.error("[Stella] failed to record entry banner $loggingName: $e")
            false
        }
    }
}
