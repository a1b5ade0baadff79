/*
 * Backs a share screen for a speech recording job. The recorder's state stream is mirrored into
 * state, and while state is Polling a loop publishes elapsed and estimated remaining seconds to
 * pendingIntent. On Finished, share and view intents are built; the UI actions read state and
 * either emit these intents through intentChannel or close the screen through dismissEvent.
 * Without a recorder, the screen is dismissed at once and recordingState holds a fixed progress
 * value.
 */
package app.core

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareViewModel(
    private val application: Application,
    private val settings: DocumentResolver?,
    private val recorder: SpeechJob?
) : ViewModelBase(),
    ShareContract {

  override val state = MutableStateFlow<ShareContract.State>(ShareContract.State.Polling)

  override val recordingState =
    recorder?.result ?: MutableStateFlow(SpeechJob.Progress(1, 1, 1))

  override val pendingIntent = MutableStateFlow<ShareContract.Elapsed?>(null)

  val dismissEvent = ObservableState<Resource<Unit>>()

  init {
    if (recorder != null) {
      viewModelScope.launch { recorder.contentDigest.collect(StateCollector(this@ShareViewModel)) }
      // Refreshes the elapsed and estimated remaining seconds once a second while polling
      lifecycle.coroutineScope.launchWhenCreated {
        // The loop ends for good once state leaves Polling; returning to Polling later does not
        // restart it.
        while (state.value is ShareContract.State.Polling) {
          // The value from toByteArray is used as a start time on the elapsedRealtime clock; null
          // skips this tick.
          val id = recorder.toByteArray()
          if (id != null) {
            val seconds = ((SystemClock.elapsedRealtime() - id) / 1000).toInt()
            val ratio = recordingState.value?.encodeRatio
            // For example, 20 seconds at a ratio of 0.5 projects 40 in total, so 20 remain. A
            // missing or non-positive ratio gives null, and negative results are clamped to 0.
            val eta =
              if (ratio != null && ratio > 0) {
                (seconds / ratio).toInt() - seconds
              } else {
                null
              }
            pendingIntent.value =
              ShareContract.Elapsed(seconds = seconds, remaining = eta?.coerceAtLeast(0))
          }
          delay(1000L)
        }
      }
    } else {
      dismissEvent.emitWrapped(Unit)
    }
  }

  val intentChannel = ObservableState<Resource<Intent>>()

  /**
   * Ready and Starting close the screen; any other state cancels the recording instead.
   */
  override fun dismiss() {
    when (state.value) {
      is ShareContract.State.Ready,
      is ShareContract.State.Starting -> {
        dismissEvent.emitWrapped(Unit)
      }
      else -> {
        recorder?.cancel()
      }
    }
  }

  /**
   * Only a Ready state whose view intent resolved to an activity emits anything.
   */
  override fun viewRecording() {
    val s = state.value
    if (s is ShareContract.State.Ready) {
      val intent = s.viewIntent
      if (intent != null) {
        intentChannel.emitWrapped(intent)
      }
    }
  }

  override fun shareRecording() {
    val s = state.value
    if (s is ShareContract.State.Ready) {
      val intent = s.shareIntent
      if (intent != null) {
        intentChannel.emitWrapped(intent)
      }
    }
  }

  class StateCollector(private val owner: ShareViewModel) : FlowCollector<SpeechJob.State> {
    override suspend fun emit(value: SpeechJob.State) {
      when {
        // Starting also dismisses the screen. States not matched below leave state unchanged.
        value == SpeechJob.State.Starting.INSTANCE -> {
          owner.state.value = ShareContract.State.Starting
          owner.dismissEvent.emitWrapped(Unit)
        }
        value == SpeechJob.State.Idle.INSTANCE || value == SpeechJob.State.Stopped.INSTANCE -> {
          owner.state.value = ShareContract.State.Polling
        }
        value is SpeechJob.State.Errored -> {
          owner.state.value = ShareContract.State.Error(value.error)
        }
        value == SpeechJob.State.Finished.INSTANCE -> {
          owner.state.value =
            withContext(Dispatchers.IO) {
              val pm = owner.application.packageManager
              val shareIntent =
                Intent(Intent.ACTION_SEND)
                  .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                  .setType(owner.recorder!!.currentSpec.mimeType)
                  .putExtra(Intent.EXTRA_STREAM, owner.recorder.outputUri)
                  .let { if (it.resolveActivityInfo(pm, 0) != null) it else null }
              val viewIntent =
                Intent(Intent.ACTION_VIEW)
                  .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                  .setDataAndType(owner.recorder.outputUri, owner.recorder.currentSpec.mimeType)
                  .let { if (it.resolveActivityInfo(pm, 0) != null) it else null }

              ShareContract.State.Ready(shareIntent = shareIntent, viewIntent = viewIntent)
            }
        }
      }
    }
  }
}
