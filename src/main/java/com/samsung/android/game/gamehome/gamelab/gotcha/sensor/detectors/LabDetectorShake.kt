/*
 * Turns linear-acceleration readings into shake callbacks. Each reading is converted to g units,
 * and its magnitude is compared with a threshold. Readings above the threshold that arrive within
 * 500 ms of the last accepted shake are dropped, and each accepted shake calls the listener.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.sensor.detectors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorListener
import com.samsung.android.game.gamehome.gamelab.gotcha.sensor.LabSensorType
import kotlin.math.sqrt

class LabDetectorShake(private val listener: LabSensorListener) :
    LabSensorDetector(listOf(Sensor.TYPE_LINEAR_ACCELERATION)) {
    override val sensorType = LabSensorType.Shake

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 3.5f
        private const val SHAKE_SLOP_TIME_MS = 500
        private const val SHAKE_COUNT_RESET_TIME_MS = 3000
    }

    private var mShakeTimestamp: Long = 0
    private var mShakeCount = 0

    override fun onEvent(event: SensorEvent) {
        val values = event.values

        val x = values[0] / SensorManager.GRAVITY_EARTH
        val y = values [1] / SensorManager.GRAVITY_EARTH
        val z = values[2] / SensorManager.GRAVITY_EARTH
        // Magnitude in g. Example: (30, 20, 10) m/s² becomes about (3.06, 2.04, 1.02) g, giving
        // about 3.82 g, which is above 3.5.
        val gForce: Double = sqrt(
            (x * x
                    + y * y
                    + z * z).toDouble())

        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()

            //ignore shake events too close to each other (500ms)
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return
            }

            //reset the shake count after 3 seconds of no shakes
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                mShakeCount = 0
            }

            // Only accepted shakes move the timestamp, so a sustained shake produces at most one
            // callback per 500 ms.
            mShakeTimestamp = now
            mShakeCount++

            listener.onTypeDetected(sensorType)
        }
    }
}
