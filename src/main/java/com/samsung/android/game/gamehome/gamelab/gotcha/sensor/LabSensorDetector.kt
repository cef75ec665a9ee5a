package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.detectors.LabDetectorShake
import com.samsung.android.game.gamehome.log.logger.Logger

/**
 * Runs the gesture detectors (the shake detector) over the events of the sensors they need, and
 * reports each detected gesture to the listener.
 */
class LabSensorDetector(private val listener: LabSensorEventListener) : LabSensorEventNotifier, LabSensorListener {
    private val detectors = listOf(LabDetectorShake(this))

    override fun getPollSensorsType(): List<Int> = detectors.flatMap { it.requiredSensorsList }.distinct()

    override fun onResultData(sensor: Sensor) {
        // The detectors work on events alone; the sensor is only noted.
        Logger.d("sensor ready: ${sensor.name}")
    }

    override fun onSensorChanged(event: SensorEvent) {
        detectors.filter { event.sensor.type in it.requiredSensorsList }.forEach { it.onEvent(event) }
    }

    override fun onTypeDetected(sensorType: LabSensorType) {
        listener.onSensorDetected(sensorType)
    }
}
