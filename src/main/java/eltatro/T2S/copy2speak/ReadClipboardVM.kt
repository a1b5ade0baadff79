/*
 * Reads text from the system clipboard for speaking and publishes it to observers through
 * clipText, polling until text appears or about five seconds have passed. Callers run the suspend
 * extension readClipboardWithTimeout on a ReadClipboardVM. It repeatedly calls the private
 * readClipText and raises loading while waiting. It then posts one ConsumableValue holding the
 * trimmed text, or null after showing an error toast.
 */
package eltatro.T2S.copy2speak

import android.app.Application
import android.content.ClipboardManager
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import app.core.AppContext
import app.core.ToastNotifier
import app.core.ConsumableValue
import app.core.Observable
import app.core.ObservableState
import eltatro.T2S.R
import kotlinx.coroutines.delay

class ReadClipboardVM(
    val application: Application,
) : ViewModel() {
    /**
     * Set to true before each wait between retries.
     */
    val loading: Observable<Boolean> = Observable(false)
    val clipboardManager: ClipboardManager = application.getSystemService(ClipboardManager::class.java)!!
    val clipText = ObservableState<ConsumableValue<String>>()

    var busy: Boolean = false

    companion object {
        suspend fun ReadClipboardVM.readClipboardWithTimeout() {
            // Elapsed time uses uptime, so wall-clock changes do not stretch or cut the timeout.
            val started = SystemClock.uptimeMillis()
            // Retry every 500 ms until the clipboard yields text or 5 s have passed
            var retriedClipboard: String?
            while (true) {
                retriedClipboard = readClipText()
                if (retriedClipboard != null) break
                val uptime = SystemClock.uptimeMillis() - started
                // The check follows a failed read, so a final read still happens just past the 5 s
                // mark, for example at about 5500 ms.
                if (uptime > 5000L) break
                loading.value = true
                delay(500)
            }
            when {
                retriedClipboard == null -> {
                    (ToastNotifier.instance ?: ToastNotifier(AppContext.requireApplication()).also { ToastNotifier.instance = it }).showErrorToast(R.string.c2s10_reading_clipboard_failure_or_empty)
                    clipText.value = ConsumableValue(null)
                }

                // Whitespace-only text is trimmed to an empty string and falls through to the else
                // branch, which shows the clipboard-empty toast.
                retriedClipboard.isNotEmpty() -> {
                    clipText.value = ConsumableValue(retriedClipboard)
                }

                else -> {
                    (ToastNotifier.instance ?: ToastNotifier(AppContext.requireApplication()).also { ToastNotifier.instance = it }).showErrorToast(R.string.clipboard_is_empty)
                    clipText.value = ConsumableValue(null)
                }
            }
        }

        private fun ReadClipboardVM.readClipText(): String? {
            val clip = try {
                // Any exception from reading the clip counts as no clip.
                clipboardManager.primaryClip
            } catch (e: Exception) {
                null
            } ?: return null
            // Only the first item is used, and coerceToText also turns non-text items into text.
            val text =
                clip.getItemAt(0).coerceToText(application)?.toString()?.trim() ?: return null
            return text
        }
    }
}
