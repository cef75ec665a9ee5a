/*
 * Holds chat settings: an enabled flag and maxMessageLength, which default to false and 0.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogChatSettings(
    @field:AlternateNames("enabled")
    val enabled: Boolean = false,
    @field:AlternateNames("maxMessageLength")
    val maxMessageLength: Int = 0,
)
