/*
 * Turns a screen's loader into text, derives an initial selection from it, and reports highlight
 * changes as speech or search moves through the text. The first init block waits for the loader
 * and fills textContent. A one-shot observer on textContent then computes selectionRange. Every
 * selectionRange change emits a highlightEvent, and speech ranges from the engine also feed
 * selectionRange. Init blocks and property initializers run top to bottom, so each block uses only
 * the states declared above it, and onCreated runs last.
 */
package eltatro.T2S.file.simple

import app.core.BaseScreen
import app.core.CallbackBase
import app.core.CharUtils
import app.core.ChoiceSource
import app.core.CommonUtils
import app.core.EngineRegistry
import app.core.IntRange
import app.core.LifecycleUtils
import app.core.LiveProvider
import app.core.LoaderBase
import app.core.MediaFormat2
import app.core.ObservableState
import app.core.PlaybackDevice
import app.core.PlayerListener
import app.core.PlayerListeners
import app.core.Resource
import app.core.SearchSource
import app.core.SpeechContent
import app.core.TextData
import app.core.Timeline
import app.core.ValueHolder4
import app.core.ValueObserver
import app.core.ViewModelBase
import app.core.emitWrapped
import app.core.requireValue
import eltatro.android.lifecycle.isDestroyed
import eltatro.android.lifecycle.runWhenStarted
import eltatro.android.livedata.ObserverLateInitWhen
import kotlinx.coroutines.launch

class SimpleTextViewVM(val source: BaseScreen<LoaderBase>)
    : ViewModelBase(), ChoiceSource.Listener<Int>, SearchSource.Listener
{
    var pendingResult: Any? = null

    val textContent = ObservableState<TextData>()

    init
    {
        // Resolve the text once the loader is available while created.
        val loaderSource = source.viewModelFlow()
        // Observers are wired only while this view model has not been cleared.
        if (!LifecycleUtils.isCleared(this)) {
            val observer = object : ObserverLateInitWhen<LoaderBase>(
                this, androidx.lifecycle.Lifecycle.State.CREATED, loaderSource)
            {
                override fun onAvailable(value: LoaderBase)
                {
                    // Detaching on the first loader means the text is resolved only once.
                    detach()
                    CommonUtils.getViewModelScope(this@SimpleTextViewVM).launch {
                        // A TextData is used as is; a TextData.Source is loaded in the coroutine.
                        // Any other loader gives null, and the coroutine then ends with an Error,
                        // so textContent is never set.
                        val text = when (value) {
                            is TextData -> value
                            is TextData.Source -> value.load()
                            else -> null
                        }
                        if (text == null) {
                            throw Error()
                        }
                        textContent.setValue(text)
                    }
                }
            }
            lifecycle.addObserver(observer)
            loaderSource.observeForever(observer)
        }
    }

    val numberSource = ObservableState<ChoiceSource<Int>>()

    val selectionRange = ObservableState<IntRange>()

    init
    {
        // Registers the EditorListener with the engine registry for this view model, so spoken
        // ranges reach selectionRange.
        PlayerListeners.register(EngineRegistry.instance, this, EditorListener())

        if (!LifecycleUtils.isCleared(this)) {
            val contentObserver = object : ValueObserver<TextData>(this, textContent)
            {
                override fun onValue(value: TextData)
                {
                    // Disposing right away limits the selection derivation to the first text that
                    // arrives.
                    dispose()
                    // The saved position is clamped into the text. For example, position 50 in a
                    // 20-character text gives start 20; the loop then runs no steps, and the
                    // selection is the empty range 20..20.
                    val start = value.position.coerceIn(0, value.text.length)
                    val text = value.text
                    val length = text.length
                    // The selection ends at the first boundary from the start, else at the end of the text.
                    var boundary = -1
                    if (text.length != 0) {
                        val limit = minOf(length, text.length)
                        for (i in start until limit) {
                            text[i]
                            if (CharUtils.isBoundary(i, text)) {
                                boundary = i
                                break
                            }
                        }
                    }
                    // If no boundary is found after start, the selection runs to the end. For
                    // example, start 3 in a 10-character text gives IntRange(3, 10).
                    val end = if (boundary == -1) value.text.length else boundary
                    selectionRange.setValue(IntRange(start, end))
                }
            }
            textContent.observeWith(contentObserver)
            lifecycle.addObserver(contentObserver.lifecycleObserver)
        }
    }

    val highlightEvent = ObservableState<Resource<SelectionEvent>>()

    /** Whether the selection is highlighted. */
    val highlighted = ValueHolder4(true)

    init
    {
        // Each selection change is emitted together with the current highlighted flag. That flag
        // is never null, because ValueHolder4 starts at true.
        selectionRange.observe(this, object : CallbackBase<IntRange>(selectionRange)
        {
            override fun onChanged(value: IntRange)
            {
                highlightEvent.emitWrapped(SelectionEvent(value, highlighted.value!!))
            }
        })
    }

    val copyEvent = ObservableState<Resource<Unit>>()
    val positionEvent = ObservableState<Resource<Int>>()
    val clearEvent = ObservableState<Resource<Unit>>()
    val searchSource = ObservableState<SearchSource>()

    init
    {
        // The search source is built from the loaded text once the lifecycle starts, which assumes
        // textContent already holds a value by then.
        lifecycle.runWhenStarted {
            searchSource.setValue(SearchResults(textContent.requireValue()))
        }
        // This block is the last in the class, so every state above is initialized before
        // onCreated runs.
        onCreated()
    }

    override val menuItems: LiveProvider<SearchSource>
        get() = searchSource

    override val choices: ObservableState<ChoiceSource<Int>>
        get() = numberSource

    /** Highlights the selection while it overlaps [range]. */
    fun onSearchRangeChanged(range: IntRange?)
    {
        range ?: return
        if (lifecycle.isDestroyed()) {
            return
        }
        val current = selectionRange.value ?: return
        // The overlap test is inclusive at the selection's end. With a selection of 5..10, the
        // range 10..15 gives true (10 >= 10 and 5 < 15), while 11..15 gives false.
        highlighted.setValue(current.end >= range.start && current.start < range.end)
    }

    /** Moves the selection to the range being spoken. */
    inner class EditorListener : PlayerListener
    {
        // Only onRangeStart acts; every other playback callback is deliberately empty.
        override fun onPlaybackStarted() {}

        override fun onRangeStart(start: Int, end: Int, utterance: MediaFormat2, text: CharSequence, tag: Any?)
        {
            // Spoken ranges move the selection only while the screen is visible, which in turn
            // fires a highlightEvent through the selectionRange observer.
            if (source.isVisibleNow) {
                selectionRange.setValue(IntRange(start, end))
            }
        }

        override fun onPlaybackStopped() {}

        override fun onProgress(done: Int, total: Int) {}

        override fun onSpeedChanged(speed: Float) {}

        override fun onBufferingStarted() {}

        override fun onContentStarted(content: SpeechContent) {}

        override fun onQueueIndexChanged(index: Int) {}

        override fun onStateChanged(state: Int) {}

        override fun onBufferingFinished() {}

        override fun onUtteranceDone(utterance: MediaFormat2) {}

        override fun onQueueFinished() {}

        override fun onPitchChanged(pitch: Float) {}

        override fun onDeviceChanged(device: PlaybackDevice) {}

        override fun onContentFinished(content: SpeechContent, interrupted: Boolean) {}

        override fun onResumed() {}

        override fun onPause() {}

        override fun onReleased() {}

        override fun onPrepared() {}

        override fun onSkipped() {}

        override fun onContentChanged(content: SpeechContent) {}

        override fun onTimelineChanged(timeline: Timeline, reset: Boolean) {}

        override fun onError() {}
    }

    // Pairs a range with whether it should be drawn as selected.
    class SelectionEvent(val range: IntRange, val selected: Boolean)

    inner class SearchResults(text: TextData) : SearchSource
    {
        // The whole text is exposed to search as a single line.
        override val lines: List<String> = listOf(text.text)

        override fun onMatch(match: SearchSource.Match)
        {
            // A match turns off the selection highlight and emits its own range marked as
            // selected.
            highlighted.setValue(false)
            highlightEvent.emitWrapped(SelectionEvent(IntRange(match.start, match.end), true))
        }
    }
}
