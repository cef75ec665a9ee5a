/*
 * Pairs each power-saving mode with its integer code, 0 to 5, and a display label; fromValue maps
 * a code back to its mode.
 */
package com.samsung.android.game.gamehome.gos.define

enum class PowerSavingMode(val value: Int, val label: String) {
    UNMANAGED(0, "Unmanaged"),
    STANDARD(1, "Standard"),
    POWER_SAVING(2, "Power Saving"),
    EXTREME_SAVING(3, "Extreme Saving"),
    CUSTOM(4, "Custom"),
    SMART(5, "Smart");

    companion object PowerSavingModeLookup {
        fun fromValue(value: Int): PowerSavingMode {
            // Codes outside 0 to 5, such as -1 or 6, fall back to UNMANAGED rather than failing.
            return when (value) {
                0 -> UNMANAGED
                1 -> STANDARD
                2 -> POWER_SAVING
                3 -> EXTREME_SAVING
                4 -> CUSTOM
                5 -> SMART
                else -> UNMANAGED
            }
        }
    }
}
