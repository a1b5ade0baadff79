/*
 * Contract between the type-speak fragments and their model. Observable holders carry text, modes
 * and one-shot resources in both directions, and the functions are the actions the fragments
 * invoke. Match marks a range of text, and Message describes a snackbar by string resource,
 * duration and optional Action.
 */
package app.core

import android.net.Uri
import android.view.View
import androidx.annotation.StringRes

/**
 * The full-size type-speak page's model as its fragments see it.
 */
interface ItemActionCallback {
    /** The typed text, read from the edit field while its view lives. */
    val textInput: LifecycleValue<CharSequence>

    /** The range being spoken, to mark in the field; null clears the mark. */
    val speakFinished: ObservableState<Resource<Match?>>

    /** Whether the typed text is kept for the next visit. */
    val autoSpeak: ValueHolder4<Boolean>

    /** Text to put back in the field: null after a clear, the old text on undo. */
    val countdownText: MutableLiveValue<Resource<String?>>

    /** False while a clear can still be undone. */
    val idleState: ValueHolder4<Boolean>

    /** Names for an audio export of the text. */
    val errorMessages: ObservableState<Resource<String?>>

    /** Auto speak while typing: 0 off, 1 each word, 2 each sentence. */
    val speakState: ValueHolder4<Int>

    /** The page's snackbar message; null takes the shown one away. */
    val messages: ObservableState<Resource<Message?>>

    /** Messages shown by the activity. */
    val completion: ObservableState<String?>

    /** Clears the text, or undoes a clear made less than 5 s ago. */
    fun onTypingIdle()

    /** The kept text of the last visit. */
    suspend fun getProcessedText(): String

    /** Keeps the typed text for the next visit, when that is enabled. */
    fun speakText()

    /** Called for each edit; a user edit may be spoken at once. */
    fun highlightSentence(content: CharSequence, range: TextDiff, smoothScroll: Boolean)

    /** Speaks the whole text from its start. */
    fun resetSpeech()

    /** Asks for an audio export of the text. */
    fun validateInput()

    fun setMode(mode: Int)

    fun exportAudio(uri: Uri)

    /**
     * start and end bound the range; text may be null.
     */
    class Match(@JvmField val start: Int, @JvmField val end: Int, @JvmField val text: String?)

    /**
     * messageRes must be a string resource id. duration defaults to 0 and action to null, so a
     * message can be built from the resource alone.
     */
    class Message(
        @StringRes val messageRes: Int,
        val duration: Int = 0,
        val action: Action? = null,
    )

    /**
     * Holds the click listener to run for the message's action.
     */
    class Action(val listener: View.OnClickListener)
}
