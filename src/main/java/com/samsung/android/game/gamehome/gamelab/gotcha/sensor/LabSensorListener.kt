package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

/**
 * Receives a callback each time a detector recognises its kind of motion.
 */
interface LabSensorListener {
    fun onTypeDetected(sensorType: LabSensorType)
}
