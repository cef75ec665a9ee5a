/*
 * Holds an optional scale with a state and compares by both: two null scales are equal, boxed
 * Float equals decides the rest, and the hash adds the state's hash to a mixed scale hash.
 */
package app.gamehome.callbacks

import hashing.HashHelper

class ScaledState(val scale: Float?, var state: StellaProfileWebController) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is ScaledState) {
            if ((other.scale?.equals(scale) ?: (scale == null)) && other.state == state) return true
        }
        return false
    }

    override fun hashCode(): Int {
        val combined = HashHelper.combine(0, (scale?.hashCode() ?: 0) * 31, 31)
        return state.hashCode() + combined
    }
}
