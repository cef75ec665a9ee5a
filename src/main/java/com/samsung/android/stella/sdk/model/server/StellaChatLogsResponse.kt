package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * rooms defaults to an empty list, so iterating it needs no null check.
 */
data class StellaChatLogsResponse(
    @field:b_2("rooms") val rooms: List<StellaChatRoom> = emptyList(),
)
