package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Compose colors handled as their packed Long value, for the Java code that stores colors that
 * way: text form, equality, channels and alpha copies, the way Color itself does them.
 */
object ColorMath {

    /** Compose's stability flag of the colour values the token classes read (0: stable). */
    @JvmField
    val stability: Int = 0

    @JvmField
    val black: Long = Color.Black.value.toLong()

    @JvmField
    val white: Long = Color.White.value.toLong()

    /** The plain black a cached border drawing clears its area with. */
    @JvmField
    val baseColor: Long = black

    @JvmField
    val transparent: Long = Color.Transparent.value.toLong()

    @JvmField
    val Transparent: Long = transparent

    @JvmField
    val TRANSPARENT: Long = transparent

    @JvmField
    val unspecified: Long = Color.Unspecified.value.toLong()

    @JvmField
    val Unspecified: Long = unspecified

    @JvmField
    val NONE: Long = unspecified

    @JvmField
    val UNSPECIFIED: Long = unspecified

    private fun color(value: Long) = Color(value.toULong())

    @JvmStatic
    fun colorToString(value: Long): String = color(value).toString()

    @JvmStatic
    fun describe(value: Long): String = colorToString(value)

    @JvmStatic
    fun format(value: Long): String = colorToString(value)

    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = color(first) == color(second)

    @JvmStatic
    fun equalColors(first: Long, second: Long): Boolean = colorEquals(first, second)

    @JvmStatic
    fun equalsColor(first: Long, second: Long): Boolean = colorEquals(first, second)

    @JvmStatic
    fun isSameColor(first: Long, second: Long): Boolean = colorEquals(first, second)

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = colorEquals(first, second)

    @JvmStatic
    fun similarTo(first: Long, second: Long): Boolean = colorEquals(first, second)

    @JvmStatic
    fun withAlpha(value: Long, alpha: Float): Long = color(value).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun copyWithAlpha(value: Long, alpha: Float): Long = withAlpha(value, alpha)

    @JvmStatic
    fun alpha(value: Long): Float = color(value).alpha

    @JvmStatic
    fun red(value: Long): Float = color(value).red

    @JvmStatic
    fun green(value: Long): Float = color(value).green

    @JvmStatic
    fun blue(value: Long): Float = color(value).blue

    @JvmStatic
    fun colorSpace(value: Long): ColorSpace = color(value).colorSpace

    /** The colour as an ARGB int, for framework views and drawables. */
    @JvmStatic
    fun toArgb(value: Long): Int = color(value).toArgb()
}
