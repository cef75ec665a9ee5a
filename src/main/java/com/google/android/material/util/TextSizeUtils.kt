package com.google.android.material.util

import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.DimenRes

// Sets the dimension as pixel text size, scaled by the system font scale but never beyond the given ratio
internal fun TextView.setScaledTextSize(@DimenRes dimenId: Int, maxFontScale: MaxFontScaleRatio) {
    val fontScale = resources.configuration.fontScale.coerceAtMost(maxFontScale.ratio)
    // With font scale 1.5 and LARGE, a 20px dimen becomes 20 * 1.30 = 26px.
    val desiredTextSize = resources.getDimensionPixelSize(dimenId) * fontScale

    // Pixel units, so the font scale isn't applied a second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, desiredTextSize)
}
