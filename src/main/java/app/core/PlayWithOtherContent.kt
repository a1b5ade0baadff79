/*
 * Draws one settings page in Compose from a single stored boolean holder. setScreen puts Content
 * inside a MaterialTheme in a ComposeView. Content observes the holder as Compose state, so any
 * change to the holder, whether from the switch or from elsewhere, recomposes the switch. The
 * switch writes straight back into the holder, which then drives the next recomposition, so the
 * page keeps no state of its own.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R

/**
 * The play-with-other page: its title, the introduction, 16 of space and the switch, which reads
 * and writes the stored value itself.
 */
class PlayWithOtherContent(private val enabled: ValueHolder4<Boolean>) {

    @Composable
    fun Content() {
        // The switch starts unchecked until the holder has a value, because a null in the holder
        // is read as false.
        val checked by enabled.observeAsState(enabled.value ?: false)
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.tts_settings_play_with_other_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.tts_settings_play_with_other_introduction), style = MaterialTheme.typography.body2)
            Spacer(Modifier.height(16.dp))
            Switch(checked = checked, onCheckedChange = { enabled.value = it })
        }
    }
}

/**
 * Shows the play-with-other page in the view.
 */
fun ComposeView.setScreen(screen: PlayWithOtherContent) {
    setContent { MaterialTheme { screen.Content() } }
}
