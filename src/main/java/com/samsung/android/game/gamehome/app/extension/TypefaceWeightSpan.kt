/*
 * Sets the paint's typeface to the given weight for both measuring and drawing, so the line layout
 * reserves the width of the heavier glyphs. A missing typeface falls back to the default family,
 * and the result is never italic.
 */
package com.samsung.android.game.gamehome.app.extension

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceWeightSpan(private val weight: Int) : MetricAffectingSpan() {

    override fun updateDrawState(tp: TextPaint) {
        applyTo(tp)
    }

    override fun updateMeasureState(tp: TextPaint) {
        applyTo(tp)
    }

    fun applyTo(paint: TextPaint) {
        paint.typeface = createTypeface(paint)
    }

    fun createTypeface(paint: TextPaint): Typeface {
        return Typeface.create(paint.typeface ?: Typeface.DEFAULT, weight, false)
    }
}
