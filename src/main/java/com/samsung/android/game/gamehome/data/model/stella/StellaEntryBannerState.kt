/*
 * Holds entry-banner eligibility, exposure, badge, onboarding and environment fields; every field
 * has a default, so a no-argument instance is all false, zero, empty or null.
 */
package com.samsung.android.game.gamehome.data.model.stella

data class StellaEntryBannerState(
    val isEligible: Boolean = false,
    val ineligibleCheckedAt: Long = 0,
    val exposureDays: Int = 0,
    val exposureDates: List<Long> = emptyList(),
    val lastExposureDay: Long? = null,
    val activityDay: Long? = null,
    val newBadgeShownAt: Long? = null,
    val onboardingCompleted: Boolean = false,
    val environment: String? = null,
    val revision: Long = 0
)
