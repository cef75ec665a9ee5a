/*
 * Upper limits on font scale: for example, LARGE caps a 1.5 system scale at 1.30.
 */
package com.google.android.material.util

internal enum class MaxFontScaleRatio(val ratio: Float) {
    SMALL(1.00f),
    MEDIUM(1.15f),
    LARGE(1.30f),
    EXTRA_LARGE(1.50f),
    HUGE(1.70f),
    EXTRA_HUGE(2.00f)
}
