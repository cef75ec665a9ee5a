/*
 * Pairs each performance mode with the integer code stored for it and a display label; fromValue
 * maps a code back to its mode.
 */
package com.samsung.android.game.gamehome.gos.define

enum class PerformanceMode(val value: Int, val label: String) {
    DISABLED(-1000, "Disabled"),
    HIGH(1, "High Performance"),
    SAVE_POWER(-1, "Save Power"),
    NORMAL(0, "Normal Performance"),
    CUSTOM_LAUNCHER(4, "Custom_Launcher"),
    CUSTOM_TUNER(5, "Custom_Tuner");

    companion object PerformanceModeLookup {
        fun fromValue(value: Int): PerformanceMode {
            // Any code not listed, such as 2 or 3, falls back to NORMAL rather than failing.
            return when (value) {
                -1000 -> DISABLED
                -1 -> SAVE_POWER
                0 -> NORMAL
                1 -> HIGH
                4 -> CUSTOM_LAUNCHER
                5 -> CUSTOM_TUNER
                else -> NORMAL
            }
        }
    }
}
