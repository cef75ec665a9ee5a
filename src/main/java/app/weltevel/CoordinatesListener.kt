/*
 * For every kind, this layout callback stores the .b field of j2.j_2.e(coords).E(coords, true) in
 * widthState and the low half of coords.j() in heightState.
 */
package app.weltevel

import w0.x0_2
import w0.y0_2

class CoordinatesListener(
    val widthState: x0_2,
    val heightState: y0_2,
    val kind: Int
) : (j2.g_2) -> Unit {
    override fun invoke(p1: j2.g_2) {
        when (kind) {
            0 -> {
                val coords = p1
                val modifier_N_coordinates = j2.j_2.e(coords).E(coords, true).b
                widthState.h(modifier_N_coordinates)

                // The mask keeps the low 32 bits of the Long, so for 0x00000064000000C8 the stored
                // value is 200 (0xC8).
                val v = (coords.j() and 0xffffffffL).toInt()
                heightState.h(v)
            }
            else -> {
                val coords = p1
                val modifier_Y = coords
                val modifier_N_coordinates3 = j2.j_2.e(coords).E(coords, true).b
                widthState.h(modifier_N_coordinates3)

                val v = (modifier_Y.j() and 0xffffffffL).toInt()
                heightState.h(v)
            }
        }
    }
}
