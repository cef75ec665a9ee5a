/*
 * Identifies a linked game by its company and game IDs plus a code and name, with keyColor and
 * biImageUrl each held as a StellaThemeVariant; absent IDs stay 0.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaLinkedGame(
    @SerializedName("companyId")
    val companyId: Long = 0,
    @SerializedName("gameId")
    val gameId: Long = 0,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("gameName")
    val gameName: String = "",
    @SerializedName("keyColor")
    val keyColor: StellaThemeVariant = StellaThemeVariant(),
    @SerializedName("biImageUrl")
    val biImageUrl: StellaThemeVariant = StellaThemeVariant()
)
