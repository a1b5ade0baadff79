/*
 * Builds the export dialog's views in code and keeps them in step with the share model. One
 * coroutine in the host's lifecycle scope merges the model's three flows and rewrites every view's
 * text and visibility on each change. The buttons call straight back into the model, so the dialog
 * keeps no state of its own.
 */
package app.core

import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import eltatro.T2S.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The export dialog's content: the export's state, progress and time, with open and share once the
 * file is written, and a button that cancels a running export or closes the dialog.
 */
class TtsEaDialogContent(private val vm: ShareContract) : DialogContent() {
    override fun createView(host: ContentHost): View {
        val context = host.inflater.context
        val title = TextView(context)
        // The horizontal style with max 100 lets progress be set as a whole percentage.
        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val time = TextView(context)
        val open = Button(context).apply { setText(R.string.open); setOnClickListener { vm.viewRecording() } }
        val share = Button(context).apply { setText(R.string.share); setOnClickListener { vm.shareRecording() } }
        val close = Button(context).apply { setOnClickListener { vm.dismiss() } }
        // The coroutine is cancelled with the host owner's lifecycle, which ends the collection.
        host.owner.lifecycleScope.launch {
            // combine runs the block once every flow has emitted and again whenever any one of
            // them emits. The empty collect only keeps it running.
            combine(vm.state, vm.recordingState, vm.pendingIntent) { state, recording, elapsed ->
                val running = state is ShareContract.State.Polling
                title.text = when (state) {
                    is ShareContract.State.Ready -> context.getString(R.string.tts_ea_finished)
                    is ShareContract.State.Error ->
                        context.getString(R.string.tts_ea_state_ea_failed) + "\n" + state.error.message.orEmpty()
                    else -> context.getString(R.string.tts_ea_state_exporting)
                }
                progress.visibility = if (running) View.VISIBLE else View.GONE
                // encodeRatio is a fraction, so 0.42 becomes 42. With no recording the bar shows
                // 0.
                progress.progress = ((recording?.encodeRatio ?: 0f) * 100).toInt()
                // The text is the elapsed time, plus " / remaining" when the remaining time is
                // known. For example, 75 and 30 seconds give 01:15 / 00:30. A null elapsed value
                // leaves the text null.
                time.text = elapsed?.let {
                    DateUtils.formatElapsedTime(it.seconds.toLong()) +
                        (it.remaining?.let { left -> " / " + DateUtils.formatElapsedTime(left.toLong()) } ?: "")
                }
                // The time shows only while polling with a known time, so a finished or failed
                // export hides it even if the last time value remains.
                time.visibility = if (running && elapsed != null) View.VISIBLE else View.GONE
                open.visibility = if (state is ShareContract.State.Ready && state.viewIntent != null) View.VISIBLE else View.GONE
                share.visibility = if (state is ShareContract.State.Ready && state.shareIntent != null) View.VISIBLE else View.GONE
                // One button serves both roles: it reads Cancel while polling and Close otherwise,
                // and either way it calls dismiss.
                close.setText(if (running) R.string.cancel else R.string.close)
            }.collect {}
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Converts 24 dp to pixels; at density 2.0 that is 48 px.
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            listOf(title, progress, time, open, share, close).forEach { addView(it) }
        }
    }
}
