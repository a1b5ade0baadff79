/*
 * Collects readings from a sensor flow and adds the change in each reading's first two values to
 * the shared accumulator, with values[0] going to rotateY and values[1] to rotateX. The empty
 * catch swallows flow errors, so collection just ends.
 */
package app.core

import android.hardware.SensorManager
import kotlinx.coroutines.flow.catch

class SensorReader(
    private val sensorManager: SensorManager,
    private val accumulator: Force
) {
    suspend fun collectSensors() {
        var previous: Force? = null
        AppUtils2.getSensorFlow(sensorManager, 11)
            ?.catch { }
            ?.collect {
                val values = it.values
                val prev = previous
                // The first reading only seeds previous, so nothing is added for it.
                if (prev == null) {
                    previous = Force(values[0], values[1], 7)
                } else {
                    // adds the change since the previous reading
                    accumulator.rotateY += values[0] - prev.rotateX
                    accumulator.rotateX += values[1] - prev.rotateY
                    prev.rotateX = values[0]
                    prev.rotateY = values[1]
                }
            }
    }
}
