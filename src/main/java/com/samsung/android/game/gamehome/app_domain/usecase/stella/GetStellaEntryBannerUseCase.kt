/*
 * Decides whether the Stella entry banner is shown and, if so, returns its revision and a
 * new-badge flag. The invoke operator runs cheap gates first: a settings check, account age and
 * feature support. It then reads the agent's onboarding state and environment, and consults the
 * banner repository's stored state, the game catalog and device activity. Eligibility and daily
 * activity are written back through the banner repository along with the revision that was read.
 * The state is re-read after those writes, so a concurrent change hides the banner, and any
 * non-cancellation failure also hides it rather than propagating.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.stella

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import stella.agent.AgentStateProvider
import banner.StellaEntryBannerState2
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.data.model.stella.StellaEntryBannerState
import com.samsung.android.game.gamehome.data.repository.stella.StellaDeviceActivityRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.stella.StellaGameCatalogRepositoryImpl
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import java.util.concurrent.CancellationException
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps
import time.DayBoundaryCalculator

class GetStellaEntryBannerUseCase(
    private val bannerRepository: StellaEntryBannerRepositoryImpl,
    private val catalogRepository: StellaGameCatalogRepositoryImpl,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val deviceActivityRepository: StellaDeviceActivityRepositoryImpl,
    private val agentStateProvider: AgentStateProvider,
    private val settingRepository: SettingsRepositoryOps,
    private val accountSettingProvider: AccountSettingProvider,
    private val featureProvider: FeatureProvider,
    dayBoundaryCalculator: DayBoundaryCalculator,
) {

    /**
     * Returns null whenever the banner should stay hidden. badgeSince is a cutoff time: the badge
     * flag is true when no badge time is stored or the stored time is at or after the cutoff, so
     * badgeSince=1000 with a stored 900 gives false.
     */
    suspend operator fun invoke(badgeSince: Long): StellaEntryBannerState2? {
        val policyAccepted = settingRepository.isPolicyAgreementRequired()
        // The flow continues only when isPolicyAgreementRequired() returns true.
        if (!policyAccepted) {
            AppLog.debug("[StellaBanner] hidden: PN not agreed")
            return null
        }

        // Age derived from the stored birthday wins; the account's age value is used only when no
        // birthday is available.
        val eligibleAge = accountSettingProvider.getUserBirthday()
            ?.let(AccountUtil::getAges)
            ?: accountSettingProvider.getUserAge().toInt()
        val playOnSupported = eligibleAge >= 19 && featureProvider.isPlayOnSupported(
            accountSettingProvider.getChildrenUser()
        )
        if (!playOnSupported) {
            AppLog.debug("[StellaBanner] hidden: age/feature condition")
            return null
        }

        return try {
            val agentState = agentStateProvider.getState()
            // A known onboarding result is mirrored into the repository before the gate below, so
            // it is stored even when the banner is then hidden.
            agentState.onboardingCompleted?.let { completed ->
                bannerRepository.syncOnboarding(completed)
            }
            // Only an explicit false passes; null (unknown) hides the banner just like true.
            if (agentState.onboardingCompleted != false) {
                AppLog.debug("[StellaBanner] hidden: onboarding completed or unknown")
                return null
            }

            val environment = agentState.environment ?: run {
                AppLog.debug("[StellaBanner] hidden: Agent environment unknown")
                return null
            }

            val environmentState = bannerRepository.prepareEnvironment(environment.name)
            val games = catalogRepository.getSupportedGames(environment)
            // Collected into a set, so a package shared by several games is queried once.
            val packageNames = games.flatMapTo(mutableSetOf()) { it.packageNames }
            val now = DayBoundaryCalculator.currentTimeMillis()
            val today = DayBoundaryCalculator.dayOf(now)
            // An eligible banner still in its first exposure days, or already active today, needs no installation lookup
            val installState = if (environmentState.isEligible &&
                (environmentState.exposureDays < EXPOSURE_THRESHOLD_DAYS ||
                    environmentState.activityDay == today)
            ) {
                emptyMap()
            } else {
                // Values are compared with today's time window below, and a non-empty map counts
                // as a supported installation.
                deviceActivityRepository.installedPackages(packageNames)
            }
            val eligibleState = if (environmentState.isEligible) {
                environmentState
            } else {
                val hasMatchingInstallation = installState.isNotEmpty()
                val hasPlayHistory = if (hasMatchingInstallation) {
                    true
                } else {
                    hasMatchingHistory(environmentState, packageNames, now)
                }
                // expectedRevision ties this write to the state read above. The state is re-read
                // afterwards, and the banner hides unless the revision is unchanged and the entry
                // is eligible.
                bannerRepository.setEligibility(
                    eligible = hasPlayHistory,
                    checkedAt = now,
                    expectedRevision = environmentState.revision
                )
                if (!hasPlayHistory) {
                    AppLog.debug("[StellaBanner] hidden: no supported installation/history")
                    return null
                }
                bannerRepository.getState().takeIf {
                    it.revision == environmentState.revision && it.isEligible
                } ?: return null
            }
            // Example: exposureDays=7 with lastExposureDay yesterday is counted, while
            // exposureDays=3 skips the daily activity gate entirely.
            val dayCounted = eligibleState.exposureDays >= EXPOSURE_THRESHOLD_DAYS &&
                eligibleState.lastExposureDay != today
            if (dayCounted && eligibleState.activityDay != today) {
                val windowStart = DayBoundaryCalculator.startOfTodayMillis(now)
                // An install time inside today's window counts as activity without querying play
                // history.
                val installedToday = installState.values.any { it in windowStart..now }
                val playedToday = installedToday ||
                    deviceActivityRepository.hasPlayedSince(packageNames, windowStart, now)
                if (!playedToday) {
                    AppLog.debug(
                        "[StellaBanner] hidden: no installation/play today, days=${eligibleState.exposureDays}"
                    )
                    return null
                }
                bannerRepository.recordActivity(today, eligibleState.revision)
            }
            // Re-read so that a change made since the earlier read, such as a new revision or
            // finished onboarding, hides the banner.
            val current = bannerRepository.getState()
            if (current.revision != eligibleState.revision || current.onboardingCompleted) {
                return null
            }
            if (!current.isEligible) return null
            AppLog.debug("[StellaBanner] show: environment=$environment, days=${current.exposureDays}")
            val newBadgeShownAt = current.newBadgeShownAt
            StellaEntryBannerState2(
                current.revision,
                newBadgeShownAt == null || newBadgeShownAt >= badgeSince,
            )
        } catch (cancelled: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a lookup
            // failure.
            throw cancelled
        } catch (failure: Exception) {
            // Only the exception's class name is logged, and the banner is hidden.
            AppLog.warn("[StellaBanner] hidden: lookup failed, ${failure.javaClass.simpleName}")
            null
        }
    }

    private suspend fun hasMatchingHistory(
        state: StellaEntryBannerState,
        packageNames: Set<String>,
        now: Long,
    ): Boolean {
        // With no catalog packages nothing can match, so the service is not queried.
        if (packageNames.isEmpty()) return false
        // Already found ineligible earlier today
        if (state.ineligibleCheckedAt > 0L && state.ineligibleCheckedAt <= now &&
            DayBoundaryCalculator.dayOf(state.ineligibleCheckedAt) == DayBoundaryCalculator.dayOf(now)
        ) {
            return false
        }
        // Reached only when no negative check is cached for today; any play-time entry whose
        // package is in the catalog set counts as history.
        val hasGameLauncherPlayHistory = gameLauncherServiceRepository
            .fetchStellaPlayTimes()
            .any { it.gamePackageName in packageNames }
        return hasGameLauncherPlayHistory
    }

    private companion object {
        /**
         * Days of exposure after which the banner needs an installation or play on the current day
         * to stay visible.
         */
        const val EXPOSURE_THRESHOLD_DAYS = 7
    }
}
