/*
 * Broadcasts a start signal to the app's own package, sets the loading flag if asked, waits the
 * timeout, then reads the clipboard. The stop broadcast is sent even if reading throws, unless the
 * clip text was consumed and has a value.
 */
package app.core

import android.content.Intent

import eltatro.T2S.copy2speak.ReadClipboardVM
import kotlinx.coroutines.delay

suspend fun readClipboardLoad(vm: ReadClipboardVM, loading: Boolean, timeout: Long) {
    with(vm.application){ sendBroadcast(Intent("eltatro.T2S.C2S10.START_LOAD").apply {`package` = packageName}) }
    if(loading) vm.loading.value = true
    delay(timeout)
    try {
        with(ReadClipboardVM) { vm.readClipboardWithTimeout() }
    } finally {
        val clipText = vm.clipText.value
        if(clipText == null || !clipText.consumed || clipText.value == null)
            with(vm.application){ sendBroadcast(Intent("eltatro.T2S.C2S10.STOP_LOAD").apply {`package` = packageName}) }
    }
}
