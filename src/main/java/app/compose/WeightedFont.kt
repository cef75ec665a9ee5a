/*
 * Describes a font by weight, style and font family, passing FontLoader to its b_2 superclass and
 * reporting style and weight through the overridden accessors.
 */
package app.compose

import w2.b_2
import w2.j_2
import w2.r_2
import w2.s_2

class WeightedFont(
    val weight: s_2,
    val style: Int,
    val seslFontFamily: j_2
) : b_2(0, FontLoader, r_2())
{
    override fun a(): Int {
        return style
    }

    override fun b(): s_2 {
        return weight
    }

    /**
     * Equality needs all three fields to match, and hashCode combines the same three, so equal
     * fonts hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other is WeightedFont) {
            if (weight == other.weight && style == other.style && seslFontFamily == other.seslFontFamily) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // For example, weight hash 2, style 1 and family hash 5 give (2*31+1)*31+5 = 1958.
        return (weight.hashCode() * 31 + style) * 31 + seslFontFamily.hashCode()
    }
}
