package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * Only webLink may be null; launchButton defaults to a new instance.
 */
data class StellaLaunchButtonInfo(
    @b_2("launchButton")
    val launchButton: StellaGameCatalogLaunchButton = StellaGameCatalogLaunchButton(),
    @b_2("packages")
    val packages: List<StellaGameCatalogLaunchLink> = emptyList(),
    @b_2("webLink")
    val webLink: String? = null
)
