/*
 * Holds one push message's fields as named in JSON: type, send time and game id are required, the
 * rest may be null, and extraData carries a payload of type T.
 */
package com.samsung.android.stella.sdk.model.push

import com.google.gson.annotations.SerializedName

/**
 * The JSON key smp-requestID maps to requestId, and T bounds extraData to a PushExtraData subtype.
 */
data class StellaPushData<T : PushExtraData>(
    @field:SerializedName("pushType") val pushType: PushType,
    @field:SerializedName("pushSendAt") val pushSendAt: String,
    @field:SerializedName("gameId") val gameId: String,
    @field:SerializedName("smp-requestID") val requestId: String? = null,
    @field:SerializedName("notificationMode") val notificationMode: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("body") val body: String? = null,
    @field:SerializedName("scheduledAt") val scheduledAt: String? = null,
    @field:SerializedName("extraData") val extraData: T?,
)
