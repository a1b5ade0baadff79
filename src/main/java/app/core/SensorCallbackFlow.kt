/*
 * Turns sensor callbacks into a cold flow. Each collection registers a fresh listener at the given
 * sampling rate, and the listener is unregistered when the flow is cancelled or closed.
 */
package app.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun sensorCallbackFlow(
    sensorManager: SensorManager,
    sensor: Sensor,
    samplingRate: Int
): Flow<SensorEvent> = callbackFlow<SensorEvent> {
    val sensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(changedSensor: Sensor?, accuracy: Int) {
            // unused
        }
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            // The sensor callback cannot suspend, so trySend is used, and an event is dropped when
            // the channel buffer is full.
            trySend(sensorEvent)
        }
    }
    sensorManager.registerListener(
        sensorEventListener, sensor, samplingRate
    )
    awaitClose {
        sensorManager.unregisterListener(sensorEventListener)
    }
}
