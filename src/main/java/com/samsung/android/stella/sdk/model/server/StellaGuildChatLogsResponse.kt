/*
 * Wraps guild chat log entries under the JSON key logs, which defaults to an empty list.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaGuildChatLogsResponse(
    @field:SerializedName("logs")
    val logs: List<StellaGuildChatLog> = emptyList()
)
