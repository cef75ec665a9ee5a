/*
 * Connects Android sensor callbacks to notifiers, which start out as a single LabSensorDetector,
 * and sends their detections on to the registered LabSensorEventListeners. Sensors stay registered
 * while the activity is started and at least one listener exists. The first listener builds the
 * map from sensor type to notifiers and starts the sensors, and removing the last listener stops
 * them. Raw events go to the notifiers mapped to the event's sensor type, and detections come back
 * through onSensorDetected.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.SparseArray
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.forEach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.log.logger.Logger

class LabSensorController(private val activity: AppCompatActivity) :
    SensorEventListener, LabSensorEventListener, DefaultLifecycleObserver {

    /**
     * Checked in onSensorChanged; an event that arrives while this is false triggers another
     * unregister.
     */
    private var sensorsRegistered = false

    private val sensorListeners = ArrayList<LabSensorEventListener>()

    private val pollSensors = ArrayList<LabSensorEventNotifier>()

    // detectors grouped by the sensor type they listen to
    private val pollSensorsMap = SparseArray<MutableList<LabSensorEventNotifier>>()

    init {
        // The detector gets this controller as its listener, so its detections come back to
        // onSensorDetected.
        pollSensors.add(LabSensorDetector(this))
        // From here on, the activity's onStart and onStop drive startSensors and stopSensors.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Rebuilt from scratch each time. A notifier reporting types [1, 4] is listed under both keys,
     * and two notifiers that share type 1 share one list.
     */
    private fun ensurePollSensorsMap() {
        pollSensorsMap.clear()
        pollSensors.forEach {
            it.getPollSensorsType().forEach { type ->
                pollSensorsMap[type]?.apply {
                    add(it)
                } ?: pollSensorsMap.put(type, mutableListOf(it))
            }
        }
        startSensors()
    }

    /**
     * Hands the sensor to every notifier that polls its type, both on registration and on accuracy
     * changes.
     */
    private fun onResultData(sensor: Sensor) {
        pollSensors.forEach {
            if (it.getPollSensorsType().contains(sensor.type)) {
                it.onResultData(sensor)
            }
        }
    }

    private fun startSensors() {
        // With no listeners, onStart registers nothing.
        if (sensorListeners.isNullOrEmpty()) return
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        pollSensorsMap.forEach { type, _ ->
            val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            onResultData(sensor)
        }
        sensorsRegistered = true
    }

    private fun stopSensors() {
        val sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        pollSensorsMap.forEach { type, _ ->
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(type))
        }
        sensorsRegistered = false
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startSensors()
    }


    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopSensors()
    }

    override fun onSensorDetected(sensorType: LabSensorType) {
        sensorListeners.forEach {
            it.onSensorDetected(sensorType)
        }
    }

    fun setSensorListener(listener: LabSensorEventListener) {
        sensorListeners.add(listener)
        // Only a transition from zero listeners to one rebuilds the map and starts the sensors.
        // Later listeners just join the fan-out.
        if (sensorListeners.size == 1) {
            ensurePollSensorsMap()
        }
    }

    fun removeSensorListener(sensorListener: LabSensorEventListener?) {
        if (sensorListener != null) {
            // Removing a listener that was never added throws, while passing null clears all
            // listeners.
            if (sensorListeners.remove(sensorListener).not()) throw IllegalStateException("can't remove listener")
        } else {
            sensorListeners.clear()
        }
        if (sensorListeners.isEmpty()) stopSensors()
    }

    override fun onSensorChanged(event: SensorEvent) {

        // A late event after stopSensors lands here and leads to another unregister attempt.
        if (sensorsRegistered.not()) {
            Logger.e("try unregister again")
            stopSensors()
            return
        }

        // Looked up by the event's sensor type, the same keys that startSensors registered.
        val detectorList = pollSensorsMap[event.sensor.type]
        detectorList.forEach {
            it.onSensorChanged(event)
        }

    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // An accuracy change sends the sensor again to the notifiers that poll its type.
        sensor?.let {
            onResultData(it)
        }
    }

}
