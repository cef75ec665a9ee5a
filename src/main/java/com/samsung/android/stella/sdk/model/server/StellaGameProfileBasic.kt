/*
 * Carries the company, game and profile ids, character key and chat id of one game profile as
 * server JSON mapped by Gson.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must supply companyId, gameId and characterKey; the other values default to 0, an
 * empty string or true.
 */
data class StellaGameProfileBasic(
    @field:SerializedName("companyId")
    val companyId: Long,
    @field:SerializedName("gameId")
    val gameId: Long,
    @field:SerializedName("gameProfileId")
    val gameProfileId: Long = 0L,
    @field:SerializedName("characterKey")
    val characterKey: String,
    @field:SerializedName("chatId")
    val chatId: String = "",
    @field:SerializedName("isActivationEnabled")
    val isActivationEnabled: Boolean = true,
    @field:SerializedName("linkedAtMillis")
    val linkedAtMillis: Long = 0L
)
