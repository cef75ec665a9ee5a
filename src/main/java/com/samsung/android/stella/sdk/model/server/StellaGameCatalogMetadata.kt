/*
 * Gathers a catalog game's key color, image variants, term labels, launch button, chat settings,
 * launch links and platforms into one value. Every property has a default, so it can be built with
 * no arguments.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

/**
 * Only webLink is nullable; packages and supportedPlatforms default to empty lists, and keyColor
 * and both image fields share the StellaThemeVariant type.
 */
data class StellaGameCatalogMetadata(
    @field:AlternateNames("keyColor")
    val keyColor: StellaThemeVariant = StellaThemeVariant(),
    @field:AlternateNames("biImageUrl")
    val biImageUrl: StellaThemeVariant = StellaThemeVariant(),
    @field:AlternateNames("biImageUri")
    val biImageUri: StellaThemeVariant = StellaThemeVariant(),
    @field:AlternateNames("termLabels")
    val termLabels: StellaGameCatalogTermLabels = StellaGameCatalogTermLabels(),
    @field:AlternateNames("launchButton")
    val launchButton: StellaGameCatalogLaunchButton = StellaGameCatalogLaunchButton(),
    @field:AlternateNames("dmChat")
    val dmChat: StellaGameCatalogChatSettings = StellaGameCatalogChatSettings(),
    @field:AlternateNames("guildChat")
    val guildChat: StellaGameCatalogChatSettings = StellaGameCatalogChatSettings(),
    @field:AlternateNames("packages")
    val packages: List<StellaGameCatalogLaunchLink> = emptyList(),
    @field:AlternateNames("supportedPlatforms")
    val supportedPlatforms: List<String> = emptyList(),
    @field:AlternateNames("webLink")
    val webLink: String? = null,
)
