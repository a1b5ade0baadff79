/*
 * Draws the auto-sleep settings with Compose from an AutoSleepSettingsVM whose on/off state and
 * minutes are observed as LiveData, so any change to them redraws the screen. The switch passes
 * its input to a ScreenOverlayToggle, and the slider passes its input to a FloatStateSetter that
 * also gets the time text's scale state; both are built around this screen on each call. That
 * scale animates and returns to 1.0 when a drag ends. setScreen installs the content under a
 * MaterialTheme.
 */
package app.core

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R

/**
 * Auto-sleep settings screen: an intro text, an on/off switch, and a row showing the sleep time
 * above a slider.
 */
class AutoSleepSettingsScreen(@JvmField val viewModel: AutoSleepSettingsVM) {

    @Composable
    fun Content() {
        // The current value seeds the state so the first frame already shows it; a LiveData that
        // was never set shows as off.
        val enabled by viewModel.autoSleepEnabled.observeAsState(viewModel.autoSleepEnabled.value ?: false)
        // Minutes that were never set show as 0 hours and 0 minutes.
        val minutes by viewModel.autoSleepMinutes.observeAsState(viewModel.autoSleepMinutes.value ?: 0)
        // The scale state starts at 1.0, meaning no scaling; the shown time follows it through a
        // 200 ms animation instead of jumping to it.
        val textSize = remember { mutableStateOf(1.0f) }
        val sliderValue by animateFloatAsState(textSize.value, tween(200, easing = FastOutSlowInEasing))
        // When the feature is off, the row and the slider are drawn at 40% opacity to show they
        // are inactive.
        val modifier = if (!enabled) Modifier.alpha(0.4f) else Modifier
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.tts_auto_sleep), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.tts_auto_sleep_settings_introduce), style = MaterialTheme.typography.body2)
            Spacer(Modifier.height(16.dp))
            // The switch has no disabled state, unlike the slider, so it stays usable and can turn
            // the feature back on.
            Switch(checked = enabled, onCheckedChange = { ScreenOverlayToggle(this@AutoSleepSettingsScreen).invoke(it) })
            Spacer(Modifier.height(16.dp))
            Row(modifier) {
                Text(stringResource(R.string.tts_auto_sleep_settings_time_title), style = MaterialTheme.typography.h6)
                Spacer(Modifier.width(8.dp))
                // The stored minutes are split into hours and remainder minutes, so 95 minutes
                // shows as 1 and 35.
                Text(stringResource(R.string.tts_auto_sleep_settings_time, minutes / 60, minutes % 60),
                    Modifier.scale(sliderValue), color = MaterialTheme.colors.primary, style = MaterialTheme.typography.h6)
            }
            // The slider's ends come from the model's range; with 15..120, for example, the thumb
            // spans 0 h 15 to 2 h 0.
            val range = viewModel.minutesRange
            // The thumb sits at the stored minutes and is disabled while the feature is off;
            // resetting the scale when a drag ends lets the time text ease back to its normal size
            // over 200 ms.
            Slider(minutes.toFloat(), { FloatStateSetter(this@AutoSleepSettingsScreen, textSize).invoke(it) }, modifier,
                enabled, range.first.toFloat()..range.last.toFloat(), onValueChangeFinished = { textSize.value = 1.0f })
        }
    }
}

/**
 * Shows the auto-sleep page in the view.
 */
fun ComposeView.setScreen(screen: AutoSleepSettingsScreen) {
    // MaterialTheme supplies the typography and colours that Content reads.
    setContent { MaterialTheme { screen.Content() } }
}
