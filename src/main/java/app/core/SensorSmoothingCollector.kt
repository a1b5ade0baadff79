/*
 * Repeatedly samples sensor reads in the runner's scope and disposes their pointers when the
 * current gauge's curve gives a non-zero value.
 */
package app.core

class SensorSmoothingCollector(
    private val tracker: SampleProvider,
    private val stateHolder: FloatHolder<Gauge>
) {
    suspend fun collect(ownerOfReadSensor: ScopedRunner) = ownerOfReadSensor.withScope { action ->
        while (true) {
            val readSensor = SensorReader2.read(action)
            val noSensorIsValid = readSensor.pointers.none { it.isValid() }
            // Any valid pointer skips the read unsampled.
            if (!noSensorIsValid)
                continue

            action.prepare()
            val result = tracker.sample(action, readSensor)
            // The gauge is read on each pass, so gauge changes reach the next sample.
            val gauge = stateHolder.value
            val normalized = gauge.normalize(result)
                .let { if (gauge.inverted) -it else it }

            if (gauge.curve.evaluate(normalized) != 0f) { // ← Activation gate
                readSensor.pointers.forEach { it.dispose() }
            }
        }
    }
}
