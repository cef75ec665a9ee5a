package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent

/**
 * A detector that LabSensorController feeds: it names the sensor types it polls and gets their
 * sensors and events.
 */
interface LabSensorEventNotifier {
    fun getPollSensorsType(): List<Int>
    fun onResultData(sensor: Sensor)
    fun onSensorChanged(event: SensorEvent)
}
