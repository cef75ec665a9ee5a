package com.samsung.android.stella.sdk.model.push

import app.annotation.b_2

/**
 * pushType, pushSendAt and gameId are required; extraData has no default, so callers must pass it,
 * even as null.
 */
data class StellaPushData<T : PushExtraData>(
    @field:b_2("pushType") val pushType: PushType,
    @field:b_2("pushSendAt") val pushSendAt: String,
    @field:b_2("gameId") val gameId: String,
    @field:b_2("smp-requestID") val requestId: String? = null,
    @field:b_2("notificationMode") val notificationMode: String? = null,
    @field:b_2("title") val title: String? = null,
    @field:b_2("body") val body: String? = null,
    @field:b_2("scheduledAt") val scheduledAt: String? = null,
    @field:b_2("extraData") val extraData: T?,
)
