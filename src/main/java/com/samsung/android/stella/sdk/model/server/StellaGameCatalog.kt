/*
 * Describes one game: the game id, company id and name are required, while metadata defaults to a
 * new StellaGameCatalogMetadata and apps to an empty list.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaGameCatalog(
    @field:AlternateNames("gameId")
    val gameId: Long,
    @field:AlternateNames("companyId")
    val companyId: Long,
    @field:AlternateNames("name")
    val name: String,
    @field:AlternateNames("metadata")
    val metadata: StellaGameCatalogMetadata = StellaGameCatalogMetadata(),
    @field:AlternateNames("apps")
    val apps: List<StellaGameCatalogApp> = emptyList(),
)
