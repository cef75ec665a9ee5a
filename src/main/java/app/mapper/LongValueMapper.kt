/*
 * Turns a stored value back into a ColorValue: false gives the unspecified color, and any other
 * value is read as an ARGB Int.
 */
package app.mapper

import graphics.ColorConverter
import graphics.ColorValue

object LongValueMapper : Function1<Any?, Any?> {
    override fun invoke(
        any: Any?
    ): Any? {
        if (any == false) {
            return ColorValue(ColorValue.unspecified)
        }
        return ColorValue(ColorConverter.fromArgb(any as Int))
    }
}
