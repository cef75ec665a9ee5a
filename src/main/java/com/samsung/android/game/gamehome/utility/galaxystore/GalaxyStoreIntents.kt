/*
 * Builds a view intent for a store product-detail URI, tagged with source and form extras, and
 * attaches growth-log data to an intent as a JSON string.
 */
package com.samsung.android.game.gamehome.utility.galaxystore

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson

/**
 * The Gson instance is created on first access to value and shared by every later serialization.
 */
@JvmField
val growthLogSerializer: Lazy<Gson> = lazy {
    Gson()
}

fun buildProductDetailIntent(productId: String): Intent {
    val uri = Uri.parse("samsungapps://ProductDetail/$productId")

    return Intent(Intent.ACTION_VIEW, uri).apply {
        putExtra("source", "Game Launcher")
        putExtra("form", "popup")
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    }
}

fun Intent.putGrowthLogData(componentId: String) {
    val logData = CommonLogData().apply {
        setGamingHubChannel()
        setComponentId(componentId)
    }

    putExtra("growthLogData", growthLogSerializer.value.toJson(logData))
}
