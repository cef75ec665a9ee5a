/*
 * Reads string extras from an Intent, trying a first key and then an alternate key.
 */
package com.samsung.android.game.gamehome.gos.util

import android.content.Intent

fun Intent.getTypeExtra(): String? {
    return getStringExtra("type")
}

fun Intent.getPackageName(): String {
    // Returns an empty string when neither key is present, while getCategory returns null in that
    // case.
    return getStringExtra("packageName") ?: getStringExtra("pkgName") ?: ""
}

fun Intent.getCategory(): String? {
    return getStringExtra("newCategory") ?: getStringExtra("serverCategory")
}
