/*
 * Shortcut that reads a dimension resource in pixels through the context's resources.
 */
package com.samsung.android.game.gamehome.utility.extension

import android.content.Context
import androidx.annotation.DimenRes

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int {
    return this.resources.getDimensionPixelSize(id)
}
