/*
 * Groups a launch button with its package launch links and an optional web link, as Gson binds
 * them from JSON.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaLaunchButtonInfo(
    @SerializedName("launchButton")
    val launchButton: StellaGameCatalogLaunchButton = StellaGameCatalogLaunchButton(),
    @SerializedName("packages")
    val packages: List<StellaGameCatalogLaunchLink> = emptyList(),
    @SerializedName("webLink")
    val webLink: String? = null
)
