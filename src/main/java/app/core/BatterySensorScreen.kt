/*
 * Draws a Compose help screen: a preview of the playback notification in a card that leans with
 * the device, followed by an explanation and two buttons that hand control back through
 * ScreenCallbacks. The preview listens to the accelerometer only while it is in the composition.
 * It turns each reading into an x and y offset kept in remembered state, and each new offset
 * redraws the card. The status bar's time and the notification's title are fixed strings, not live
 * data.
 */
package app.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R

/**
 * The notification help: a tilt-driven preview card of the playback notification above a section
 * with the explanation and two buttons.
 */
class BatterySensorScreen(private val callbacks: ScreenCallbacks) : ComposableContent4 {

    /**
     * Both buttons of the settings section call into these callbacks: the text button (cancel)
     * onOpenGuide, the enable button onDismiss.
     */
    interface ScreenCallbacks {
        fun onOpenGuide()

        fun onDismiss()
    }

    @Composable
    override fun Content() {
        // The preview card is emitted before the settings section, so it sits above it in the
        // column.
        Column {
            BatteryPreview()
            SettingsSection()
        }
    }

    /**
     * Column with 16 padding holding the explanatory text, a 16 gap, and a row of two buttons.
     */
    @Composable
    private fun SettingsSection() {
        // The 16 dp padding and the 16 dp gap separate the text from the buttons and from the card
        // above.
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.settings_notification_enable_introduce))
            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { callbacks.onOpenGuide() }) { Text(stringResource(R.string.cancel)) }
                // weight(1f) lets the enable button take all the row's width left after the text
                // button.
                Button(onClick = { callbacks.onDismiss() }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.settings_notification_enable))
                }
            }
        }
    }

    /**
     * A card with a status bar (time and battery) over the playback notification; the card leans
     * with the device, by up to 24 dp, as the accelerometer reads it.
     */
    @Composable
    private fun BatteryPreview() {
        val context = LocalContext.current
        // Starts at no tilt, so the card sits unshifted until the first reading arrives.
        val force = remember { mutableStateOf(Pair(0f, 0f)) }
        // Keyed on Unit, the effect registers once each time the preview enters the composition,
        // and onDispose unregisters the listener when the preview leaves, so the sensor does not
        // keep running.
        DisposableEffect(Unit) {
            // A device without a sensor service or an accelerometer leaves the card still, because
            // the listener is then never registered.
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val listener = object : SensorEventListener {
                // A reading of 4.9 m/s² on x gives -0.5, which becomes a -12 dp horizontal shift;
                // readings beyond one g, as when shaking, are clamped to ±1, which is ±24 dp.
                override fun onSensorChanged(event: SensorEvent) {
                    // Gravity along x and y, scaled to -1..1.
                    force.value = Pair((-event.values[0] / SensorManager.GRAVITY_EARTH).coerceIn(-1f, 1f),
                        (event.values[1] / SensorManager.GRAVITY_EARTH).coerceIn(-1f, 1f))
                }

                // Accuracy changes are ignored, and every reading is used as given.
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                }
            }
            if (sensor != null) {
                // SENSOR_DELAY_UI delivers readings at a rate suited to UI updates.
                sensorManager?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
            }
            onDispose { sensorManager?.unregisterListener(listener) }
        }
        // The offset comes after the padding and does not change the layout size, so the section
        // below stays put; a full 24 dp sideways shift uses up the side padding exactly.
        Card(Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp)
            .offset((force.value.first * 24).dp, (force.value.second * 24).dp)) {
            Column {
                Row(Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Fixed text; the preview shows no real clock or battery level.
                    Text("12:00", Modifier.weight(1f))
                    // A null content description keeps these decorative icons out of accessibility
                    // services.
                    Icon(painterResource(R.drawable.ic_baseline_battery_full_24), null, Modifier.size(16.dp))
                }
                PreviewScreen()
            }
        }
    }

    /**
     * Surface holding the playback controls shown inside the preview card.
     */
    @Composable
    private fun PreviewScreen() {
        Surface {
            Column(Modifier.padding(8.dp)) {
                Text("Speaking text", style = MaterialTheme.typography.subtitle2)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                    Text(stringResource(R.string.settings), Modifier.weight(1f).padding(start = 12.dp))
                    // A size of 48 with 12 dp padding leaves a 24 dp glyph inside a 48 dp box.
                    Icon(painterResource(R.drawable.ic_fast_rewind_black_24dp), null, Modifier.size(48.dp).padding(12.dp))
                    Icon(Icons.Filled.PlayArrow, null, Modifier.size(48.dp).padding(12.dp))
                    Icon(painterResource(R.drawable.ic_fast_forward_black_24dp), null, Modifier.size(48.dp).padding(12.dp))
                }
            }
        }
    }
}
