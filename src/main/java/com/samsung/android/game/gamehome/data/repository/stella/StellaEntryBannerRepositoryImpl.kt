/*
 * Keeps the entry banner's state as one JSON string in preferences. Every public method takes the
 * mutex and then reads, checks, copies and saves the state, so concurrent updates cannot
 * interleave. A revision counter guards the progress writes: setEligibility, recordActivity and
 * recordImpression pass the revision they expect and are ignored if it has changed. Resets,
 * onboarding completion and clearEligibility all increment that revision.
 */
package com.samsung.android.game.gamehome.data.repository.stella

import com.google.gson.Gson
import com.samsung.android.game.gamehome.data.model.stella.StellaEntryBannerState
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Forest

class StellaEntryBannerRepositoryImpl(
    private val preferences: PreferenceSettingDataSource,
) {

    private val mutex = Mutex()
    private val gson = Gson()

    suspend fun getState(): StellaEntryBannerState = mutex.withLock {
        readState()
    }

    /**
     * A matching environment returns the stored state without writing. A different one wipes
     * progress through resetState, which also bumps the revision, and then stores the new
     * environment.
     */
    suspend fun prepareEnvironment(environment: String): StellaEntryBannerState = mutex.withLock {
        val state = readState()
        if (state.environment == environment) {
            return@withLock state
        }

        resetState(state).copy(environment = environment).also { saveState(it) }
    }

    suspend fun setEligibility(
        eligible: Boolean,
        checkedAt: Long,
        expectedRevision: Long,
    ) = mutex.withLock {
        val state = readState()
        // A changed revision means a reset happened after the caller read the state, so the stale
        // result is discarded. Completed onboarding freezes eligibility.
        if (state.revision != expectedRevision || state.onboardingCompleted) {
            return@withLock
        }

        val updated = state.copy(
            isEligible = eligible,
            ineligibleCheckedAt = checkedAt,
        )
        saveState(updated)
    }

    suspend fun recordActivity(timestamp: Long, revision: Long) = mutex.withLock {
        val state = readState()
        if (state.revision != revision || state.onboardingCompleted || !state.isEligible) {
            return@withLock
        }

        saveState(state.copy(activityDay = timestamp))
    }

    suspend fun recordImpression(
        timestamp: Long,
        day: Long,
        hasActivity: Boolean,
        revision: Long,
    ) = mutex.withLock {
        val state = readState()
        if (state.revision != revision || state.onboardingCompleted || !state.isEligible) {
            return@withLock
        }

        // Both the last day and the full date list are checked. For example, with exposureDays 3
        // and a day not yet recorded, the count becomes 4 and the day is appended. At 7 the count
        // and dates stay unchanged.
        val alreadySeen = state.lastExposureDay == day || state.exposureDates.contains(day)
        // A day only counts while fewer than 7 exposure days have been recorded.
        val isNewDay = state.exposureDays < 7 && !alreadySeen
        val nextExposureDays = if (isNewDay) {
            state.exposureDays + 1
        } else {
            state.exposureDays
        }
        val nextExposureDates = if (isNewDay) {
            state.exposureDates + day
        } else {
            state.exposureDates
        }

        val nextState = state.copy(
            exposureDays = nextExposureDays,
            lastExposureDay = if (isNewDay) day else state.lastExposureDay,
            exposureDates = nextExposureDates,
            newBadgeShownAt = state.newBadgeShownAt ?: if (hasActivity) timestamp else null,
        )

        saveState(nextState)
        Forest.debug("[StellaBanner] impression: days=${nextState.exposureDays}, day=$day")
    }

    suspend fun syncOnboarding(onCompleted: Boolean) = mutex.withLock {
        val state = readState()
        if (onCompleted == state.onboardingCompleted) {
            return@withLock
        }

        // Completing keeps the counters but bumps the revision, so writes still carrying the old
        // revision are dropped. Reverting to not completed wipes progress through resetState.
        val updated = if (onCompleted) {
            state.copy(
                onboardingCompleted = true,
                revision = state.revision + 1,
            )
        } else {
            resetState(state).copy(
                onboardingCompleted = false,
            )
        }

        saveState(updated)
        Forest.debug("[StellaBanner] onboarding=$onCompleted, reset=${!onCompleted}")
    }

    /**
     * Runs without any revision or onboarding check, and bumps the revision so pending progress
     * writes are discarded.
     */
    suspend fun clearEligibility() = mutex.withLock {
        val state = readState()
        saveState(
            state.copy(
                isEligible = false,
                ineligibleCheckedAt = 0L,
                revision = state.revision + 1,
            ),
        )
    }

    // Falls back to the legacy badge timestamp when no valid serialized state is stored.
    private suspend fun readState(): StellaEntryBannerState {
        val serializedState = preferences.observeString("pref_key_stella_entry_banner_days_v1", "").first()
        if (serializedState.isNotEmpty()) {
            // Malformed JSON becomes null here instead of throwing, so reading falls through to
            // the legacy path.
            runCatching {
                gson.fromJson(serializedState, StellaEntryBannerState::class.java)
            }.getOrNull()?.let { return it }
        }

        val legacyBadgeShownAt = preferences
            .observeLong(0L, "pref_key_stella_entry_banner_new_badge_shown_time")
            .first()
            .takeIf { it > 0L }

        return StellaEntryBannerState(newBadgeShownAt = legacyBadgeShownAt)
    }

    private suspend fun saveState(state: StellaEntryBannerState) {
        preferences.putString("pref_key_stella_entry_banner_days_v1", gson.toJson(state))
    }

    /**
     * Keeps only the badge time, onboarding flag and environment, and increments the revision.
     * Every other field returns to its default.
     */
    private fun resetState(state: StellaEntryBannerState): StellaEntryBannerState =
        StellaEntryBannerState(
            newBadgeShownAt = state.newBadgeShownAt,
            onboardingCompleted = state.onboardingCompleted,
            environment = state.environment,
            revision = state.revision + 1,
        )
}
