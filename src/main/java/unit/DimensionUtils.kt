package unit

import androidx.compose.ui.unit.Dp

/**
 * Compose Dp values handled as their Float value, for the Java token classes that store them that
 * way: text form and equality, the way Dp itself does them.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToString(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun equalsDp(first: Float, second: Float): Boolean = Dp(first) == Dp(second)
}
