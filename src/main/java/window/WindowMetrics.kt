/*
 * Holds a window's bounds and density as a value. The constructor copies the given Rect and bounds
 * returns a fresh copy, so changes to either leave stored state alone. Equality and hashing use
 * both fields.
 */
package window

import android.graphics.Rect

class WindowMetrics(bound: Rect, @JvmField val density: Float) {
    val bounds: Rect
        get() = Rect(_bounds)

    @JvmField
    val _bounds: Rect

    init {
        _bounds = Rect(bound.left, bound.top, bound.right, bound.bottom)
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val otherMetrics = other as WindowMetrics
        if (_bounds != otherMetrics._bounds) return false
        return density == otherMetrics.density
    }

    override fun hashCode(): Int {
        var result = this._bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }
}
