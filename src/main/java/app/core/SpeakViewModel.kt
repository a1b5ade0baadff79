/*
 * Starts the speech service at most once per view model and retries on IllegalStateException at a
 * fixed interval, signalling progress through startRetrying and startDone.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import eltatro.T2S.R
import eltatro.T2S.tts.service.SpeakService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeakViewModel(application: Application) : AndroidViewModel(application) {
    val startRetrying = ObservableState<Unit>()
    val startDone = ObservableState<Unit>()
    @JvmField
    var started = false

    fun startSpeaking(text: String, voice: String) {
        // started is never reset here, so later calls are ignored even after a run that gave up.
        if (started) return
        started = true
        viewModelScope.launch {
            speakWithRetry(text, voice, 500L, 5)
        }
    }

    /**
     * With 500 ms and 5 retries, up to six launch attempts are made with about 2.5 seconds of
     * waiting in total; startRetrying fires once on the first failure, and startDone fires after
     * either success or giving up.
     */
    suspend fun speakWithRetry(text: String, voice: String, intervalMs: Long, maxRetries: Int) {
        var attempts = 0
        while (true) {
            val launched = try {
                SpeakService.Launcher.speak(1, getApplication(), text, voice)
                true
            } catch (e: IllegalStateException) {
                Error(attempts.toString(), e)
                false
            }
            if (launched) break
            if (attempts == 0) startRetrying.setValue(Unit)
            if (attempts < maxRetries) {
                delay(intervalMs)
                attempts++
            } else {
                (ToastNotifier.instance ?: ToastNotifier(AppContext.requireApplication()).also { ToastNotifier.instance = it }).showErrorToast(R.string.system_error_unable_start_service)
                break
            }
        }
        startDone.setValue(Unit)
    }
}
