package com.samsung.android.game.gamehome.gamelab.gotcha.sensor.detectors

import android.hardware.SensorEvent
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorType

/**
 * Base for motion detectors. Each one names the sensor types it needs, takes raw events, and
 * reports one LabSensorType.
 */
abstract class LabSensorDetector(val requiredSensorsList: List<Int>) {
    abstract fun onEvent(event: SensorEvent)
    abstract val sensorType: LabSensorType
}
