/*
 * Fetches a URL's HTML with a limit of 6000. On success it applies the text on the view model's
 * scope; on failure it emits a readable error message into nameResults.
 */
package app.core

import androidx.lifecycle.viewModelScope
import eltatro.T2S.file.module.CreateTextFileDialogVM
import java.net.URL
import kotlinx.coroutines.launch

internal suspend fun loadTextFile(url: URL, vm: CreateTextFileDialogVM) {
    val result = WebErrorMessages.instance.fetchHtml(url.toString(), 6000)
    result.getOrNull()?.let { value ->
        vm.viewModelScope.launch {
            applyLoadedText(vm, value)
        }
    }
    result.exceptionOrNull()?.let { error ->
        vm.nameResults.emitWrapped(WebErrorMessages.errorMessage(vm.getApplication(), error))
    }
}
