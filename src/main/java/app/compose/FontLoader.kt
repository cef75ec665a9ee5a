/*
 * Turns a WeightedFont into a Typeface on the default family, adding bold and italic flags from
 * its weight and style; the second method returns the same result.
 */
package app.compose

import android.content.Context
import android.graphics.Typeface
import w2.a_2
import w2.b_2
import w2.s_2

object FontLoader : a_2 {
    override fun a(context: Context, font: b_2): Typeface {
        var styleToUse = Typeface.NORMAL
        val typefaceToUse = Typeface.DEFAULT
        // Any other b_2 passed in fails this cast with ClassCastException.
        font as WeightedFont
        // Bold applies when the weight compares equal to or above s_2.m.
        if (font.weight.a(s_2.m) >= 0) {
            styleToUse = styleToUse or Typeface.BOLD
        }
        if (font.style == 1) {
            styleToUse = styleToUse or Typeface.ITALIC
        }
        return Typeface.create(typefaceToUse, styleToUse)
    }

    override fun b(context: Context, font: b_2): Any {
        return a(context, font)
    }
}
