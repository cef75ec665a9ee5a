/*
 * Pairs a platform with a target for one launch entry; both default to empty strings.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogLaunchLink(
    @field:AlternateNames("platform")
    val platform: String = "",
    @field:AlternateNames("target")
    val target: String = ""
) {
    /**
     * The default empty platform matches none of these.
     */
    companion object {
        const val PLATFORM_GALAXY = "GALAXY"
        const val PLATFORM_GOOGLE = "GOOGLE"
        const val PLATFORM_PC = "PC"
    }
}
