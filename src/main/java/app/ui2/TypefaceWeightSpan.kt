/*
 * Recreates the paint's typeface, or the default when none is set, with style as its weight and
 * italic off. Both drawing and measuring use it, so measured widths match the drawn glyphs.
 */
package app.ui2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceWeightSpan(
    private val style: Int
) :
    MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        val currentTypeface: Typeface? = tp.typeface
        val modifiedTypeface = Typeface.create(currentTypeface ?: Typeface.DEFAULT, style, false)
        tp.typeface = modifiedTypeface
    }

    /**
     * Without this step, line measurement would use the old typeface.
     */
    override fun updateMeasureState(tp: TextPaint) {
        val currentTypeface: Typeface? = tp.typeface
        val modifiedTypeface = Typeface.create(currentTypeface ?: Typeface.DEFAULT, style, false)
        tp.typeface = modifiedTypeface
    }
}
