package com.samsung.android.game.gamehome.app.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * start and end must satisfy 0 <= start <= end <= length, or setSpan throws
 * IndexOutOfBoundsException.
 */
internal fun SpannableString.applyStyle(
    start: Int,
    end: Int,
    color: Int,
    textAppearanceSize: Int,
    isEmphasized: Boolean
) {
    apply {
        // Exclusive bounds keep text inserted at either edge unstyled.
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(textAppearanceSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            TypefaceWeightSpan(if (isEmphasized) 600 else 400),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
