package com.samsung.android.stella.sdk.model.server

import json.FieldName

/**
 * logs defaults to an empty list, never null, when omitted.
 */
data class StellaGuildChatLogsResponse(
    @field:FieldName("logs")
    val logs: List<StellaGuildChatLog> = emptyList()
)
