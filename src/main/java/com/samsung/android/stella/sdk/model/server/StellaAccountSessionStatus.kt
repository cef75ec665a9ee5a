package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * Only isServiceConnected lacks a default; basicProfiles defaults to empty, never null.
 */
data class StellaAccountSessionStatus(
    @field:b_2("isServiceConnected") val isServiceConnected: Boolean,
    @field:b_2("isOnboardingCompleted") val isOnboardingCompleted: Boolean = false,
    @field:b_2("basicProfiles") val basicProfiles: List<StellaGameProfileBasic> = emptyList(),
)
