/*
 * Holds term labels in two nullable fields, ko and en, each null by default.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalogTermLabels(
    @field:AlternateNames("ko")
    val ko: StellaGameCatalogLocalizedTermLabels? = null,
    @field:AlternateNames("en")
    val en: StellaGameCatalogLocalizedTermLabels? = null
)
