/*
 * Describes a launch button whose properties all have defaults, so it can be built without
 * arguments.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogLaunchButton(
    @field:AlternateNames("enabled")
    val enabled: Boolean = false,
    @field:AlternateNames("name")
    val name: String = "",
    @field:AlternateNames("type")
    val type: String = ""
) {
    /**
     * The default type "" matches neither value.
     */
    companion object {
        const val TYPE_PLAY = "PLAY"
        const val TYPE_HOMEPAGE = "HOMEPAGE"
    }
}
