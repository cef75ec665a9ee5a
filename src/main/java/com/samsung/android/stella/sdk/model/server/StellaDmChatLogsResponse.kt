/*
 * Wraps a list of StellaDmChatLog entries, which is empty when built without arguments.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaDmChatLogsResponse(
    @field:AlternateNames("logs")
    val logs: List<StellaDmChatLog> = emptyList(),
)
