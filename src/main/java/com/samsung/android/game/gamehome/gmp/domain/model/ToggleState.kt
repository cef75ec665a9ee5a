/*
 * An int toggle where only 1 is active; reset sets 0, which reads inactive.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

interface ToggleState {
    var value: Int

    fun isActive(): Boolean {
        return value == 1
    }

    fun reset() {
        value = 0
    }
}
