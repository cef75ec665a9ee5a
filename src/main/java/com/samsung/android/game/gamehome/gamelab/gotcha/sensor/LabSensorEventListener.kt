package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

/**
 * Told when a sensor gesture (such as a shake) has been detected.
 */
interface LabSensorEventListener {
    fun onSensorDetected(sensorType: LabSensorType)
}
