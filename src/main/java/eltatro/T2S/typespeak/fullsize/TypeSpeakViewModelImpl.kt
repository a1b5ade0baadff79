/*
 * Drives a live text-to-speech typing screen. As the user types, finished words or sentences are
 * queued on a segment iterator and spoken, and the whole text can also be spoken, checked,
 * exported to MP3 or kept as a draft. The player reports back through a general listener that
 * signals end or pause, and through two match listeners that forward the range being read, each
 * only while its own source is the one playing. Typing-idle calls open a five-second window
 * holding the text, and a second call inside it sends the text back out. Every listener and
 * observer registered in the init blocks is removed in onCleared.
 */
package eltatro.T2S.typespeak.fullsize

import android.app.Application
import android.net.Uri
import android.os.SystemClock
import android.speech.tts.Voice
import app.core.AppPreferences
import app.core.AudioSpec
import app.core.BaseTypeSpeakViewModel
import app.core.CharSequenceSearch
import app.core.ItemActionCallback
import app.core.LifecycleValue
import app.core.MainHandler
import app.core.MediaFormat2
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.PlaybackDevice
import app.core.Player
import app.core.PlayerListener
import app.core.Resource
import app.core.SearchMatch
import app.core.SpeechJob
import app.core.TextDiff
import app.core.TextInspector
import app.core.TextScanner
import app.core.TypeSpeakClickListener
import app.core.TypeSpeakSettings
import app.core.ValueHolder4
import app.core.WordBreakMatcher
import app.core.WordMatchIterator
import app.core.emitWrapped
import app.core.emitWrappedAlt
import eltatro.T2S.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TypeSpeakViewModelImpl(
    private val application: Application,
    db: TypeSpeakSettings,
    private val speaker: Player
) : BaseTypeSpeakViewModel(db), ItemActionCallback {

    override val textInput = LifecycleValue<CharSequence>()

    override val speakFinished = ObservableState<Resource<ItemActionCallback.Match?>>()

    private val speakerListener = object : PlayerListener {
        override fun onSpeakStart() {
        }

        // End and pause both emit a null match rather than a range, so observers get the same
        // signal for either.
        override fun onSpeakEnd() {
            speakFinished.emitWrapped(null)
        }

        override fun onPause() {
            speakFinished.emitWrapped(null)
        }

        override fun onResume() {
        }

        override fun onIdle() {
        }

        override fun onSpeakSequence(
            start: Int,
            end: Int,
            source: MediaFormat2<*>,
            text: CharSequence,
            range: Any?
        ) {
        }

        override fun onRangeStart(start: Int, end: Int) {
        }

        override fun onNewData(source: MediaFormat2<*>) {
        }

        override fun onRateChanged(rate: Float) {
        }

        override fun onPitchChanged(pitch: Float) {
        }

        override fun onInitializing(engine: PlaybackDevice) {
        }

        override fun onInit(engine: PlaybackDevice, success: Boolean) {
        }

        override fun onEngineSelected(engine: PlaybackDevice) {
        }

        override fun onEngineReady() {
        }

        override fun onEngineListChanged() {
        }

        override fun onNoEngine() {
        }

        override fun onResponse() {
        }

        override fun onStateChanged(state: Int) {
        }

        override fun onError(errorCode: Int) {
        }

        override fun onVoiceChanged(voice: Voice, byUser: Boolean) {
        }

        override fun onVoiceUpdate() {
        }

        override fun onExportStarted(job: SpeechJob) {
        }

        override fun onDestroy() {
        }
    }

    init {
        speaker.addListener(speakerListener)
    }

    private inner class WordListener : TextScanner.MatchListener {
        override fun onMatchRange(
            start: Int,
            end: Int
        ) {
            val listener = speaker.source
            // The player may wrap a source in a RangeScanner. Unwrapping it lets the identity
            // check tell whether the typed text is what is playing, so ranges from queued segments
            // are not reported here.
            val actual =
                if (listener is TextScanner.RangeScanner) listener.source else listener
            if (actual !== textSource) return
            speakFinished.emitWrapped(ItemActionCallback.Match(start, end, null))
        }
    }

    private inner class SentenceListener : WordMatchIterator.MatchListener {
        override fun onMatch(start: Int, end: Int, text: String) {
            val listener = speaker.source
            val actual =
                if (listener is TextScanner.RangeScanner) listener.source else listener
            // Only segments queued by highlightSentence are reported with their text, and ranges
            // of the whole text go through WordListener instead.
            if (actual !== highlighter) return
            speakFinished.emitWrapped(ItemActionCallback.Match(start, end, text))
        }
    }

    private val highlighter = WordMatchIterator().apply {
        listener = SentenceListener()
    }

    private val wordListener = WordListener()
    // The typed text as the player's source; it is read from the field when speaking starts.
    private val textSource = object : TextScanner() {
        override fun getSequence(): CharSequence = textInput.value ?: ""
    }

    init {
        textSource.callbacks.add(wordListener)
    }

    override val autoSpeak: ValueHolder4<Boolean> = prefs.SAVE_TEXT
    /**
     * The same value is passed as both parameters, and when it turns false the observer clears the
     * saved draft.
     */
    private val autoSpeakObserver = AutoSpeakObserver(autoSpeak, autoSpeak, this)

    init {
        autoSpeak.observeForever(autoSpeakObserver)
    }

    override val countdownText = MutableLiveValue<Resource<String?>>()

    /**
     * Time of the last idle call that stored pending text, which highlightSentence compares
     * against.
     */
    private var lastTypedAt: Long = 0
    /**
     * Keeps the long-text warning to one message each time the text crosses the 800-character
     * limit.
     */
    private var longTextWarned: Boolean = false

    private var pendingText: String? = null

    /**
     * Ends the undo time of a clear: the text stays cleared.
     */
    private val autoSpeakTask = Runnable {
        pendingText = null
        idleState.value = true
    }

    override val idleState = ValueHolder4(true)

    override fun onTypingIdle() {
        // Any running window is cancelled first, so at most one delayed task is posted.
        MainHandler.cancel(autoSpeakTask)
        val pending = pendingText
        // On a first call, non-blank text is held for 5000 ms and a null countdown is sent, while
        // a blank field changes nothing. A second call before the task runs restores the idle
        // state and sends the held text on countdownText.
        if (pending == null) {
            val text = textInput.value?.toString() ?: ""
            if (!text.isBlank()) {
                pendingText = text
                lastTypedAt = SystemClock.uptimeMillis()
                idleState.value = false
                MainHandler.postDelayed(autoSpeakTask, 5000L)
                countdownText.emitWrappedAlt(null)
            }
        } else {
            idleState.value = true
            pendingText = null
            countdownText.emitWrappedAlt(pending)
        }
    }

    override val errorMessages = ObservableState<Resource<String?>>()

    override val speakState: ValueHolder4<Int> = prefs.AUTO_SPEAK

    private val wordBreak = WordBreakMatcher()

    override val messages = ObservableState<Resource<ItemActionCallback.Message?>>()

    override val completion = ObservableState<String?>()

    override suspend fun getProcessedText(): String {
        return draftStore.load()
    }

    override fun speakText() {
        // Requires autoSpeak to hold a value, and with saving off nothing is written.
        if (!autoSpeak.value!!) {
            return
        }
        val content = textInput.value?.toString() ?: return
        GlobalScope.launch {
            draftStore.save(content)
        }
    }

    override fun highlightSentence(
        content: CharSequence,
        range: TextDiff,
        smoothScroll: Boolean
    ) {
        // While a pending window is open, a smooth-scroll change at least one second after it
        // opened ends the window at once, as if the five seconds had passed.
        if (smoothScroll && pendingText != null && SystemClock.uptimeMillis() - lastTypedAt >= 1000L) {
            MainHandler.cancel(autoSpeakTask)
            autoSpeakTask.run()
        }

        // The warning is sent once when the text reaches 800 characters. Dropping below the limit
        // clears the flag and emits null, so the warning can appear again later.
        if (content.length >= 800) {
            if (!longTextWarned) {
                longTextWarned = true
                messages.emitWrapped(
                    ItemActionCallback.Message(
                        messageRes = R.string.type_speak_long_text_warning,
                        duration = -2,
                        action = ItemActionCallback.Action(TypeSpeakClickListener(this))
                    )
                )
            }
        } else if (longTextWarned) {
            longTextWarned = false
            messages.emitWrapped(null)
        }

        if (!smoothScroll) return
        // Only changes that insert characters can complete a word or sentence, so deletions and
        // modes other than 1 and 2 queue nothing.
        if (range.insertedCount == 0) return

        val mode = prefs.AUTO_SPEAK.value!!
        val boundary = when (mode) {
            1 /* Word */ -> wordBreak
            2 /* Sentence */ -> TextScanner.SENTENCE_END
            else -> return
        }

        // Finds the last boundary character inside the inserted text. If the typing completed no
        // word or sentence, the result is negative and nothing is queued.
        val spanEnd = CharSequenceSearch.lastIndexOfMatch(
            content,
            range.start + range.insertedCount,
            range.start,
            boundary
        )
        if (spanEnd < 0) return

        // The segment begins after the previous boundary before the insertion, or at 0 if there is
        // none. For example, a boundary at 5 before the insertion and one at 11 inside it give
        // start 6 and exclusive end 12.
        val start = CharSequenceSearch.lastIndexOfMatch(
            content,
            range.start,
            0,
            boundary
        ).let { if (it < 0) 0 else it + 1 }

        val exclusiveEnd = spanEnd + 1

        val hasWordBoundary = CharSequenceSearch.indexOfMatch(
            content,
            start,
            exclusiveEnd,
            NON_SPACE
        ) != -1
        // Segments made only of white space, such as repeated spaces, are not spoken.
        if (!hasWordBoundary) return

        val match = SearchMatch(start, exclusiveEnd, content.subSequence(start, exclusiveEnd))

        // A segment that continues the previous one is merged into it
        if (highlighter.items.isNotEmpty()) {
            val last = highlighter.items.last()
            // A segment that starts where the last queued one ends extends that item, so [0,6)
            // followed by [6,12) become one item [0,12) with joined text. A gap adds a new item
            // instead.
            val merge = last.end == match.start
            if (merge) {
                last.text = last.text.toString() + match.text
                last.end = match.end
            }
            if (!merge) {
                highlighter.items.add(match)
            }
        } else {
            highlighter.items.add(match)
        }

        // The iterator is opened only when the player is idle or playing another source. Otherwise
        // the player is left as it is, and the item list has already been extended above.
        if (!speaker.isActive() || speaker.source !== highlighter) {
            speaker.open(highlighter, "TypeSpeak")
        }
    }

    override fun resetSpeech() {
        // The text source is reset before it is opened on the player, and its text is read from
        // the field at that point.
        textSource.reset()
        speaker.open(textSource, "TypeSpeak")
    }

    override fun validateInput() {
        val text = textInput.value?.toString() ?: ""
        if (!text.isBlank()) {
            // Non-blank text goes to the inspector, and when the inspector returns null the
            // generic string resource is sent as the error. Blank text gets a prompt message
            // instead.
            errorMessages.emitWrapped(TextInspector.inspect(text)
                ?: application.getString(R.string.tts_ea))
        } else {
            messages.emitWrapped(
                ItemActionCallback.Message(
                    messageRes = R.string.please_type_something,
                    duration = -1
                )
            )
        }
    }

    override fun setMode(mode: Int) {
        prefs.AUTO_SPEAK.value = mode
        // The mode is stored first. Modes 1 and 2 then send an introduction, and any other mode
        // sends null.
        val messageRes = when (mode) {
            1 /* Word */ -> R.string.type_speak_auto_speak_word_introduce
            2 /* Sentence */ -> R.string.type_speak_auto_speak_sentence_introduce
            else -> null
        }
        val message = messageRes?.let { ItemActionCallback.Message(it) }
        messages.emitWrapped(message)
    }

    override fun exportAudio(uri: Uri) {
        val text = textInput.value?.toString() ?: ""
        // Quality comes from the audio export preference, read as any Number and converted to Int.
        // An empty field still goes to the player as empty text.
        val spec = AudioSpec.Mp3Spec((AppPreferences.audio.exportQuality.value as Number).toInt(), 5)
        speaker.saveToFile(text, spec, uri)
    }

    override fun onCleared() {
        // Undoes each registration made at construction, so the player, the iterator, the
        // preference value and the text source stop calling into this cleared view model.
        super.onCleared()
        speaker.removeListener(speakerListener)
        highlighter.listener = null
        autoSpeak.removeObserver(autoSpeakObserver)
        textSource.callbacks.remove(wordListener)
    }

    private companion object {
        /** Matches any character that is not a white space. */
        val NON_SPACE = CharSequenceSearch.CharMatcher { c, _, _ -> !Character.isWhitespace(c) }
    }
}
