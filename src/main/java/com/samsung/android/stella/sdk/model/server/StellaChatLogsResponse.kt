/*
 * Lists chat rooms for a chat-log response, defaulting to none.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaChatLogsResponse(
    @field:SerializedName("rooms") val rooms: List<StellaChatRoom> = emptyList(),
)
