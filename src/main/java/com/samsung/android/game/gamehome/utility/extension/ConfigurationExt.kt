package com.samsung.android.game.gamehome.utility.extension

import android.content.res.Configuration

/**
 * SMALL, NORMAL and UNDEFINED are all below LARGE, so they count as not large.
 */
fun Configuration.isNotLargeScreen(): Boolean = (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * Samsung firmware adds these fields to Configuration; elsewhere they read as 0 (the main
 * display, desktop mode off).
 */
val Configuration.semDisplayDeviceType: Int
    get() = semIntField("semDisplayDeviceType")

val Configuration.semDesktopModeEnabled: Int
    get() = semIntField("semDesktopModeEnabled")

private fun Configuration.semIntField(name: String): Int = try {
    Configuration::class.java.getField(name).getInt(this)
} catch (e: ReflectiveOperationException) {
    0
}
