package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

/**
 * The kinds of motion a detector can report. Shake is the only one.
 */
enum class LabSensorType {
    Shake
}
