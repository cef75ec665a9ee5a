/*
 * Draw callback with two modes. Mode 0 passes color, thickness T(strokeWidth), and two packed
 * offsets to z. Any other mode calls v1.d_2.O with a value built from color and strokeWidth.
 */
package app.ui

class ShadowDrawer(
    private val strokeWidth: Float,
    private val color: Long,
    private val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                val drawScope = scope as v1.d_2
                val thickness = drawScope.T(strokeWidth)
                // Offsets are packed as (x bits << 32) | (y bits)
                val start = (0.0f.toRawBits().toLong() shl 32) or
                    ((drawScope.T(strokeWidth) / 2f).toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                // Both offsets share y = T(strokeWidth) / 2, and x runs from 0 to the canvas
                // width; e.g. T returning 4 and width 300 give (0, 2) and (300, 2).
                val end = ((drawScope.T(strokeWidth) / 2f).toRawBits().toLong() and 0xffffffffL) or
                    (width.toRawBits().toLong() shl 32)
                drawScope.z(color, start, end, thickness)
            }

            else -> {
                val drawScope = scope as v1.d_2

                // Zero or negative widths draw nothing.
                if (strokeWidth > 0.0f) {
                    v1.d_2.O(drawScope, t1.o_2.b(color, strokeWidth), 0L, 0.0f, null, 126)
                }
            }
        }
        return Unit
    }
}
