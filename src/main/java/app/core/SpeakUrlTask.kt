/*
 * A coroutine body, run with a scope, that loads one web page for SpeakService. A fetch that
 * succeeds opens the text in the service's TTS engine under the given tag. A fetch that fails
 * becomes an error toast. In both cases the service's loading flag is then cleared.
 */
package app.core

import eltatro.T2S.tts.service.SpeakService
import kotlinx.coroutines.CoroutineScope

/**
 * The speak service's page load: fetches the page, speaks its text under the tag, or tells why it
 * could not be loaded.
 */
class SpeakUrlTask(
    private val service: SpeakService,
    private val url: String,
    private val tag: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // fetchHtml returns a Kotlin Result and gets 15000 as its limit. The toast notifier is
            // created only when first needed and stored in the shared instance, so later errors
            // reuse it.
            WebErrorMessages.fetchHtml(url, 15000).fold(
                onSuccess = { text -> service.getTtsEngine().open(UrlSource(url, text), tag) },
                onFailure = { error ->
                    val notifier = ToastNotifier.instance
                        ?: ToastNotifier(AppContext.requireApplication()).also { ToastNotifier.instance = it }
                    notifier.showErrorToast(WebErrorMessages.errorMessage(service, error))
                },
            )
        } finally {
            // Also after a cancel, so the service no longer counts as loading.
            service.isLoadingUrl.value = false
        }
    }
}
