/*
 * Result of a direct-message send: roomId and msgId must be given, while message defaults to
 * empty.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaDmSendResponse(
    @field:AlternateNames("roomId")
    val roomId: String,
    @field:AlternateNames("msgId")
    val msgId: String,
    @field:AlternateNames("message")
    val message: String = "",
)
