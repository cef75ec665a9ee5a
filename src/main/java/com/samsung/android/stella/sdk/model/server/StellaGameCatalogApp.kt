/*
 * Pairs an app code with an enabled flag, which default to empty and false.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogApp(
    @field:AlternateNames("code")
    val code: String = "",
    @field:AlternateNames("enabled")
    val enabled: Boolean = false,
) {
    /**
     * Known code values; the code field is a plain String, so it is not limited to these.
     */
    companion object {
        const val CODE_GAMING_HUB = "GAMING_HUB"
        const val CODE_MESSAGES = "MESSAGES"
        const val CODE_CONTACTS = "CONTACTS"
        const val CODE_CALENDAR = "CALENDAR"
        const val CODE_NOW_BRIEF = "NOW_BRIEF"
    }
}
