/*
 * Holds the state of a screen where the user types a web address to load. The typed text feeds two
 * derived flags, blank and valid, which update on every change. loadUrl trims and parses the text,
 * sets loading, and fetches the page's HTML; on success it hands the HTML to LoadWebPageJob, and
 * on failure it clears loading and emits a readable error message. The loading flag stops a second
 * load from starting while one is running.
 */
package eltatro.T2S.file.module

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.DataSource
import app.core.LoadResult
import app.core.LoadWebPageJob
import app.core.LoaderBase
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.Resource
import app.core.UrlUtils
import app.core.ValueHolder4
import app.core.ViewModelBase
import app.core.WebErrorMessages
import app.core.emitWrapped
import eltatro.android.lifecycle.LifecycleExtensionsKt.isNotStarted
import kotlinx.coroutines.launch

class LoadWebPageVM(
    @JvmField val application: Application,
    @JvmField val pageSource: DataSource
) : ViewModelBase() {
    @JvmField
    val urlInput = MutableLiveValue<CharSequence>("")
    /**
     * Recomputed on each change of urlInput; for example, "   " maps to true.
     */
    @JvmField
    val urlBlank = urlInput.map(BlankTextFilter<CharSequence?, Boolean>()::apply)
    @JvmField
    val urlValid = urlInput.map(UrlValidityFilter<CharSequence, Boolean>()::apply)
    @JvmField
    val loading = ValueHolder4(false)
    @JvmField
    val pageEvents = ObservableState<Resource<LoaderBase>>()
    @JvmField
    val errorMessage = ObservableState<Resource<String>>()
    @JvmField
    val loadFailures = ObservableState<Resource<LoadResult>>()

    fun loadUrl() {
        // Returns early while the lifecycle is not started or a load is already running.
        if (isNotStarted(lifecycle) || loading.value == true) return
        val url = urlInput.value?.toString()?.trim() ?: return
        if (url.isEmpty())
            return
        // An unparsable address returns before loading is set, so the flag is never left true
        // without a fetch.
        var u = UrlUtils.parseHttpUrl(url, false) ?: return
        loading.value = true
        viewModelScope.launch {
            val result = WebErrorMessages.fetchHtml(
                UrlUtils.encodeUrl(u).toString(),
                6000
            )
            // On success loading stays true until the job has made the document.
            result.onSuccess { html ->
                viewModelScope.launch {
                    LoadWebPageJob(this@LoadWebPageVM, html).run()
                }
            }
            result.onFailure {
                // Clearing the flag lets the next loadUrl call pass the guard at its start.
                loading.value = false
                val error = WebErrorMessages.errorMessage(application, it)
                errorMessage.emitWrapped(error)
            }
        }
    }

    // True when the input is missing or only whitespace
    private class BlankTextFilter<I : CharSequence?, O : Boolean> : Function<I?, O?> {
        override fun apply(input: I?): O {
            // The cast compiles because O is bounded by Boolean.
            return (input == null || input.isBlank()) as O
        }
    }

    // An empty input counts as valid so no error is shown before typing
    private class UrlValidityFilter<I : CharSequence, O : Boolean> : Function<I, O> {
        override fun apply(url: I): O {
            // For example, "" maps to true, while "abc" is true only if UrlUtils.isValidUrl
            // accepts it.
            return (url.isEmpty() || UrlUtils.isValidUrl(url.toString(), false)) as O
        }
    }

}
