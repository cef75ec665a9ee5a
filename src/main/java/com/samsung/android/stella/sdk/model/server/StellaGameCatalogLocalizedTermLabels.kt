/*
 * Holds one guild term string, which defaults to empty.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogLocalizedTermLabels(
    @field:AlternateNames("guildTerm")
    val guildTerm: String = ""
)
