/*
 * Draw callback whose mode is fixed at construction. Modes 0 and 1 both build two paths from fixed
 * path data in a 40-unit square, scale them to the canvas, and draw the first in firstColor before
 * the second in secondColor. Any other mode fills the scope with a gradient from firstColor to
 * secondColor. Mode 1 builds both paths before drawing either, and mode 0 draws the first before
 * building the second.
 */
package app.ui

class IconDrawer(
    private val firstColor: Long,
    private val secondColor: Long,
    private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                val drawScope = scope as v1.d_2
                // d() packs two floats into one Long, with the x size in the high 32 bits and the
                // y size in the low 32 bits.
                val size = drawScope.d()
                // Each axis scales by size / 40; e.g. a 120 by 80 canvas gives factors 3 and 2.
                val matrix = t1.l_2.h()
                // Scale the 40x40 path data to the canvas size
                t1.l_2.p(
                    matrix,
                    Float.fromBits((size shr 32).toInt()) / 40.0f,
                    Float.fromBits((size and 0xffffffffL).toInt()) / 40.0f
                )
                // A new q7.v_2 is created and fed the path string on every call, so nothing is
                // reused between draws.
                val arrowParser = q7.v_2(9)
                arrowParser.x("M20.442,17.683C20.198,17.438 19.802,17.438 19.558,17.683L13.533,23.707C13.289,23.951 13.289,24.347 13.533,24.591C13.777,24.835 14.173,24.835 14.417,24.591L20,19.008L25.583,24.591C25.827,24.836 26.222,24.836 26.467,24.591C26.711,24.347 26.711,23.952 26.467,23.708L20.442,17.683Z")
                val arrowPath = q7.v_2.A(arrowParser)
                arrowPath.g(matrix)
                v1.d_2.q0(drawScope, arrowPath, firstColor, 0.0f, 60)
                val linePathParser = q7.v_2(9)
                linePathParser.x("M13.967,15C13.621,15 13.342,15.28 13.342,15.625C13.342,15.97 13.621,16.25 13.967,16.25H20H26.033C26.378,16.25 26.658,15.97 26.658,15.625C26.658,15.28 26.378,15 26.033,15H13.967Z")
                val linePath = q7.v_2.A(linePathParser)
                linePath.g(matrix)
                v1.d_2.q0(drawScope, linePath, secondColor, 0.0f, 60)
            }

            1 -> {
                val drawScope = scope as v1.d_2
                val matrix = t1.l_2.h()
                t1.l_2.p(
                    matrix,
                    Float.fromBits((drawScope.d() shr 32).toInt()) / 40.0f,
                    Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) / 40.0f
                )
                val arrowParser = q7.v_2(9)
                arrowParser.x("M20.442,17.683C20.198,17.438 19.802,17.438 19.558,17.683L13.533,23.707C13.289,23.951 13.289,24.347 13.533,24.591C13.777,24.835 14.173,24.835 14.417,24.591L20,19.008L25.583,24.591C25.827,24.836 26.222,24.836 26.467,24.591C26.711,24.347 26.711,23.952 26.467,23.708L20.442,17.683Z")
                val arrowPath = q7.v_2.A(arrowParser)

                arrowPath.g(matrix)

                val linePathParser = q7.v_2(9)
                linePathParser.x("M13.967,15C13.621,15 13.342,15.28 13.342,15.625C13.342,15.97 13.621,16.25 13.967,16.25H20H26.033C26.378,16.25 26.658,15.97 26.658,15.625C26.658,15.28 26.378,15 26.033,15H13.967Z")
                val linePath = q7.v_2.A(linePathParser)

                linePath.g(matrix)

                // Draw order matches mode 0: the first path, then the line path.
                v1.d_2.q0(drawScope, arrowPath, firstColor, 0.0f, 60)
                v1.d_2.q0(drawScope, linePath, secondColor, 0.0f, 60)
            }

            else -> {
                val drawScope = scope as v1.d_2
                // Color order sets the gradient to run from firstColor to secondColor.
                val colors = listOf(t1.o_2(firstColor), t1.o_2(secondColor))
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                // End re-packs the canvas width and height, so a 200 by 100 canvas yields the pair
                // (200, 100).
                val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                // Gradient end offset packed as (x bits << 32) | (y bits)
                val end = (width.toRawBits().toLong() shl 32) or
                    (height.toRawBits().toLong() and 0xffffffffL)
                v1.d_2.c0(drawScope, t1.w_2(colors, null, 0L, end), 0L, 0L, 0.0f, null, 126)
            }
        }
        return Unit
    }
}
