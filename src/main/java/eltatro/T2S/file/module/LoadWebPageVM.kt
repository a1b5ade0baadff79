package eltatro.T2S.file.module

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.core.EventStream
import app.core.LoadWebPageJob
import app.core.LoaderBase
import app.core.Mapper
import app.core.MutableLiveValue
import app.core.PageContent
import app.core.PageSource
import app.core.Resource
import app.core.StateValue
import app.core.UrlUtils
import app.core.ViewModelBase
import app.core.WebErrorMessages
import app.core.emitWrapped
import app.core.observeSource
import eltatro.android.lifecycle.isNotStarted
import kotlinx.coroutines.launch

class LoadWebPageVM(
    val application: Application,
    val pageSource: PageSource
) : ViewModelBase() {
    val urlInput = MutableLiveValue<CharSequence>("")
    val urlBlank = urlInput.observeSource(BlankTextFilter<CharSequence?, Boolean>())
    val urlValid = urlInput.observeSource(UrlValidityFilter<CharSequence, Boolean>())
    val loading = StateValue(false)
    val pageEvents = EventStream<Resource<LoaderBase>>()
    val errorMessage = EventStream<Resource<String>>()
    val pageContent = EventStream<Resource<PageContent>>()

    init {
        observeUrlInput()
        observeErrors()
    }

    fun loadUrl() {
        // Ignores the call while the lifecycle is not started or a load is already running, so
        // loads never overlap.
        if (isNotStarted(lifecycle) || loading.value) return
        // Blank or whitespace input returns without setting loading, so the flag cannot stick on.
        val url = urlInput.value?.toString()?.trim() ?: return
        if (url.isEmpty())
            return
        // Input that does not parse as an http url is dropped silently; the validity filter shows
        // the error instead.
        var u = UrlUtils.parseHttpUrl(url, false) ?: return
        loading.value = true
        viewModelScope.launch {
            val result = WebErrorMessages.instance.fetchHtml(
                UrlUtils.encodeUrl(u).toString(),
                6000
            )
            // On success loading stays true here; only the failure branch resets it.
            result.onSuccess { html ->
                viewModelScope.launch {
                    LoadWebPageJob(this@LoadWebPageVM, html)
                }
            }
            result.onFailure {
                loading.value = false
                // Turns the failure into a readable message before emitting it.
                val error = WebErrorMessages.errorMessage(application, it)
                errorMessage.emitWrapped(error)
            }
        }
    }

    // True when the input is missing or only whitespace
    private class BlankTextFilter<I : CharSequence?, O : Boolean> : Mapper<I?, O?> {
        override fun apply(input: I?): O {
            // The unchecked cast is sound only because O is bound to Boolean.
            return (input == null || input.isBlank()) as O
        }
    }

    // An empty input counts as valid so no error is shown before typing
    private class UrlValidityFilter<I : CharSequence, O : Boolean> : Mapper<I, O> {
        override fun apply(url: I): O {
            return (url.isEmpty() || UrlUtils.isValidUrl(url.toString(), false)) as O
        }
    }

}
