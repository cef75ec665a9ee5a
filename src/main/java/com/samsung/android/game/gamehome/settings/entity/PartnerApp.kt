/*
 * Immutable record of a partner app: its type, package, store id, icon, name and link.
 */
package com.samsung.android.game.gamehome.settings.entity

data class PartnerApp(
    val type: PartnerType,
    val packageName: String,
    val storeId: String,
    val iconUrl: String,
    val appName: String,
    val link: String,
    val linkType: String,
)
