/*
 * A Compose Density whose dp/sp conversions go through a FontScaleConverter instead of multiplying
 * by fontScale. This lets a converter scale text by something other than a straight
 * multiplication. Equality and hashing cover density, fontScale and the converter, so two
 * instances built from the same three values compare equal.
 */
package ui.unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Floats are compared with compareTo rather than ==, so equality follows the same total
        // ordering as the float hash codes.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the usual 31 multiplier, so hashCode stays consistent
        // with equals.
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    /**
     * The sp value comes from the converter, not from multiplying dp by fontScale.
     */
    override fun Dp.toSp(): TextUnit =
        TextUnit(
            converter.convertDpToSp(value),
            TextUnitType.Sp
        )

    override fun TextUnit.toDp(): Dp {
        // Any unit other than Sp, such as Em, throws IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }

        return Dp(converter.convertSpToDp(value))
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
