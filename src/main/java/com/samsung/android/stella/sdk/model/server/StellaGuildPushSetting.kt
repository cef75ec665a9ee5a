package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * A default instance has pushEnabled false, so push reads as off.
 */
data class StellaGuildPushSetting(
    @b_2("roomId")
    val roomId: String = "",
    @b_2("pushEnabled")
    val pushEnabled: Boolean = false
)
