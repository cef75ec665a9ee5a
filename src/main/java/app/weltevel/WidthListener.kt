/*
 * For either kind, this layout callback stores the .b field of j2.j_2.e(coords).E(coords, true) in
 * widthState. Unlike CoordinatesListener it records no height, and it keeps nothing between calls.
 */
package app.weltevel

import w0.x0_2

class WidthListener(
    val widthState: x0_2,
    val kind: Int
) : (j2.g_2) -> Unit {
    override fun invoke(p1: j2.g_2) {
        when (kind) {
            0 -> {
                val layoutCoordinates = p1
                val lookaheadCoords = j2.j_2.e(layoutCoordinates)
                val layoutSize = lookaheadCoords.E(layoutCoordinates, true)
                val width = layoutSize.b
                widthState.h(width)
            }
            else -> {
                val layoutCoordinates = p1
                val lookaheadCoords = j2.j_2.e(layoutCoordinates)
                val layoutSize = lookaheadCoords.E(layoutCoordinates, true)
                val width = layoutSize.b
                widthState.h(width)
            }
        }
    }
}
