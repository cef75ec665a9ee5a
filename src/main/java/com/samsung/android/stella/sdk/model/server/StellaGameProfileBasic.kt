package com.samsung.android.stella.sdk.model.server

import json.FieldName

/**
 * Only companyId, gameId and characterKey have no default; isActivationEnabled defaults to true,
 * the rest to zero or empty.
 */
data class StellaGameProfileBasic(
    @field:FieldName("companyId")
    val companyId: Long,
    @field:FieldName("gameId")
    val gameId: Long,
    @field:FieldName("gameProfileId")
    val gameProfileId: Long = 0L,
    @field:FieldName("characterKey")
    val characterKey: String,
    @field:FieldName("chatId")
    val chatId: String = "",
    @field:FieldName("isActivationEnabled")
    val isActivationEnabled: Boolean = true,
    @field:FieldName("linkedAtMillis")
    val linkedAtMillis: Long = 0L
)
