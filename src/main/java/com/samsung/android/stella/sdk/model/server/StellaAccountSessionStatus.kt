/*
 * Reports an account's session state: whether the service is connected, whether onboarding is
 * done, and its basic game profiles.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaAccountSessionStatus(
    @field:SerializedName("isServiceConnected") val isServiceConnected: Boolean,
    @field:SerializedName("isOnboardingCompleted") val isOnboardingCompleted: Boolean = false,
    @field:SerializedName("basicProfiles") val basicProfiles: List<StellaGameProfileBasic> = emptyList(),
)
