/*
 * Pairs a package name with a store type, taken from the JSON keys package_name and store_type.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import com.squareup.moshi.Json

data class DynamicFilterApps(
    @Json(name = "package_name")
    val packageName: String,
    @Json(name = "store_type")
    val storeType: String
)
