/*
 * Records that a Stella card was shown, through the delegate's repository. It passes the current
 * time and its day, the card's revision and its new-badge state, and on success it can mark the
 * delegate suppressed.
 */
package com.samsung.android.game.gamehome.app.main.stella

import game.card.StellaCard
import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import time.DayBoundaryCalculator

private class RecordImpression(
    private val delegate: StellaAccountFeatureDelegate,
    private val impressionTime: Long,
    private val card: StellaCard,
) {
    suspend operator fun invoke() {
        val recorded = delegate.runCatchingRecord("impression") {
            val repository = delegate.scope.repository as StellaEntryBannerRepositoryImpl
            // The recorded time is now, not impressionTime; impressionTime only serves the check
            // below.
            val now = System.currentTimeMillis()
            repository.recordImpression(
                impressionTime = now,
                displayedDay = DayBoundaryCalculator.dayOf(now),
                newBadgeWasDisplayed = card.isNewBadgeVisible,
                revision = card.revision,
            )
        }
        // Suppresses only if recording succeeded and the delegate's impression time is unchanged,
        // so a newer impression made meanwhile is left unsuppressed.
        if (recorded && impressionTime == delegate.impressionTime) {
            delegate.suppressed = true
        }
    }
}
