/*
 * Styles the range from start up to end of a SpannableString with a text color, an optional pixel
 * text size and a regular or semi-bold weight.
 */
package com.samsung.android.game.gamehome.app.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

internal fun SpannableString.applyStyle(
    start: Int,
    end: Int,
    textColor: Int,
    textSize: Int,
    isBold: Boolean,
    applyAbsoluteSizing: Boolean = true
) {
    apply {
        // Exclusive on both ends, so text inserted at either boundary does not take on the style.
        setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without absolute sizing the text keeps the size of the view it is shown in.
        if (applyAbsoluteSizing) {
            setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setSpan(
            TypefaceWeightSpan(if (isBold) 600 else 400),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
