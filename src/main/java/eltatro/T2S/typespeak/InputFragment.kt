/*
 * Speaks text as it is typed into a MarkableEditText and highlights what is being spoken.
 * TypeSpeakWatcher takes each insertion and cuts out the word or sentence that it completes,
 * depending on the mode, and adds it to WordQueue. It then starts speech on that queue. As each
 * queued word is delivered, changeListener marks its span if the text still matches. When the host
 * pauses, the whole text is spoken through EditTextSource instead, and its selection changes are
 * marked. Listeners are attached in onActivityCreated and detached in onDestroyView, which also
 * keeps a copy of the text in EditTextSource.
 */
package eltatro.T2S.typespeak

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import common.BaseFragment
import common.CharUtils
import common.HandlerUtil
import common.Injectable
import common.InjectorComponent
import common.ModeHolder
import common.ResultSink
import common.SpeechManager
import common.TextChangeEvent
import common.TextSource
import common.TextWatcherBase
import common.ThemeActivity
import common.ThemeManager
import common.ToolbarHost
import common.ToolbarListener
import common.TypeSpeakIds
import common.ViewHolder
import common.WordBreaker
import common.WordIterator
import common.WordIterator.WordResult
import eltatro.T2S.typespeak.toolbar.TypeSpeakToolBar
import eltatro.android.widget.textview.MarkableEditText
import javax.inject.Inject

class InputFragment : BaseFragment(), Injectable {

    /**
     * Speech source for live typing; only TypeSpeakWatcher adds to it.
     */
    private val wordQueue = WordQueue()
    /**
     * Speech source for the full text spoken on host pause.
     */
    private val textSource = EditTextSource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector is held by the nearest enclosing fragment of that type
        var parent = parentFragment
        var host: Fragment? = null
        // Walks up the parent fragments. This fragment must sit under an InjectorComponent, or
        // host stays null and the !! below throws.
        while (parent != null) {
            if (parent is InjectorComponent) {
                host = parent
                break
            }
            parent = parent.parentFragment
        }
        (host!! as InjectorComponent).component.inject(this)
    }

    private var editText: MarkableEditText? = null

    /**
     * Set by inject in onCreate; its mode picks word breaks (1) or sentence breaks (2).
     */
    @Inject
    lateinit var modeHolder: ModeHolder

    override fun getLayoutId(): Int {
        return TypeSpeakIds.layout.type_speak_edit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewHolder = ViewHolder.bind(view)
        viewHolder.setThemeStyle((activity as ThemeActivity).getThemeStyle())
        viewHolder.setThemeManager(ThemeManager.getInstance())
        editText = viewHolder.editText
        viewHolder.editText.requestFocus()
        viewHolder.editText.hint = getString(TypeSpeakIds.strings.type_speak_type_here)
    }

    private var watcher: TextWatcherBase? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editText = editText!!
        // Saved text is put back only when the host asks for restoring. A missing "text" entry, as
        // happens for long text, leaves the field empty.
        if (savedInstanceState != null && (activity as ToolbarHost?)!!.restoreState) {
            val text = savedInstanceState.getString("text")
            editText.setText(if (text != null) text else "")
        }
        val watcher: TextWatcherBase = TypeSpeakWatcher(
            (activity as ToolbarHost?)!!.findComponent(TypeSpeakToolBar::class.java)!! as TypeSpeakToolBar,
            WordBoundary
        )
        // Each registration here is undone in onDestroyView, so the two methods must stay paired.
        editText.addTextChangedListener(watcher)
        this.watcher = watcher
        SpeechManager.addListener(focusListener)
        wordQueue.listener = changeListener
        textSource.selectionListeners.add(selectionListener)
        // The source must not be attached yet; a second attach without onDestroyView in between
        // throws.
        if (textSource.editText != null) throw IllegalStateException()
        textSource.editText = editText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SpeechManager.removeListener(focusListener)
        wordQueue.listener = null
        textSource.selectionListeners.remove(selectionListener)
        if (textSource.editText == null) throw IllegalStateException()
        // Keeps a copy of the typed text so that getText still works once the view is gone.
        textSource.text = textSource.editText!!.text.toString()
        textSource.editText = null
        editText = null
        watcher = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val text = editText?.text
        // Only text under 5000 characters is saved; a 6000-character text is dropped from the
        // state.
        if (text != null && text.length < 5000) {
            outState.putString("text", text.toString())
        }
    }

    override fun onHostResume() {
    }

    override fun onHostPause() {
        val text = editText?.text ?: return
        if (!text.isBlank()) {
            // Non-blank text is handed to SpeechManager as a whole under the "TypeSpeak" tag.
            textSource.release()
            SpeechManager.speak(textSource, "TypeSpeak")
        }
    }

    override fun onHostStop() {
    }

    /**
     * Clears the highlight whenever the toolbar resets speech or selection.
     */
    private val focusListener: ToolbarListener = object : ToolbarListener {
        override fun onSelectionReset() {
            editText?.let { it.marker.clear() }
        }

        override fun onReset() {
            editText?.let { it.marker.clear() }
        }
    }

    private val changeListener: WordQueue.ChangeListener = object : WordQueue.ChangeListener {
        // Marks only while the word queue is the active source. The span must still hold the
        // delivered text: with buffer "hi you " and t "you ", bs 3 and e 7 give length 4 and a
        // match, so 3..7 is marked; otherwise the mark is cleared.
        override fun onTextChanged(t: CharSequence, bs: Int, e: Int) {
            if (SpeechManager.activeSource() != wordQueue) return
            val editText = editText ?: return
            val sb = editText.text
            if (sb.length < e) {
                editText.marker.clear()
                return
            }
            // When t is the buffer itself, only a span that covers all of it counts as a match.
            val isSame = if (sb !== t) {
                e - bs == t.length && sb.toString().regionMatches(bs, t.toString(), 0, e - bs)
            } else {
                bs == 0 && e == t.length
            }
            if (!isSame) {
                editText.marker.clear()
                return
            }
            editText.mark(bs, e)
        }
    }

    private val selectionListener: TextSource.SelectionListener = object : TextSource.SelectionListener {
        override fun onSelectionChanged(start: Int, end: Int) {
            // Highlights spans reported by the full-text source while it is the active one.
            if (SpeechManager.activeSource() != textSource) return
            val editText = editText ?: return
            editText.mark(start, end)
        }
    }

    private object WordBoundary : WordBreaker.WordBreakCallback {

        /**
         * Breaks at a space or wherever CharUtils reports a break character.
         */
        override fun check(c: Char, sb: CharSequence, i: Int): Boolean {
            return c == ' ' || CharUtils.isBreakChar(sb, i)
        }
    }

    private inner class TypeSpeakWatcher(
        private val toolBar: TypeSpeakToolBar,
        private val callback: WordBreaker.WordBreakCallback
    ) : TextWatcherBase() {

        override fun onTextChanged(sequence: CharSequence, change: TextChangeEvent.Change) {
            // Run a pending toolbar task right away once it has waited a second
            val postListener = toolBar.debouncer
            // If the toolbar debouncer has had a task pending for at least a second, it is run at
            // once instead of waiting longer.
            if (postListener.pending != null && System.currentTimeMillis() - postListener.lastRunTime >= 1000L) {
                HandlerUtil.removeCallbacks(postListener.task)
                postListener.task.run()
            }
            val total = change.count
            // A change with a count of 0 adds nothing to speak.
            if (total == 0) return
            // Any mode other than 1 or 2, or no mode, turns off speaking while typing.
            val type = modeHolder.mode.get()
            val tempCallback: WordBreaker.WordBreakCallback =
                when {
                    type == null -> return
                    type == 1 -> callback
                    type == 2 -> WordBreaker.WordBreakCallback.SENTENCE_BREAK
                    else -> return
                }
            var index = change.start
            // Looks for a break inside the inserted range; with no break, no word is complete yet.
            // For example, typing a space at 6 after "hi you" finds the break at 6, so end is 7
            // and the break character is part of the word.
            index = WordBreaker.lastIndexOf(sequence, index + total, index, tempCallback)
            if (index < 0) return
            val end = index + 1
            var start = WordBreaker.lastIndexOf(sequence, change.start, 0, tempCallback)
            // With no earlier break, the word starts at 0. Otherwise it starts just after that
            // break; in the example, the space at 2 gives start 3 and the word "you ".
            if (start < 0) {
                start = 0
            } else {
                ++start
            }
            val wordQueue = wordQueue
            val word = Word(sequence.subSequence(start, end), start, end)
            if (wordQueue.words.isEmpty()) {
                wordQueue.words.add(word)
            } else {
                val pre = wordQueue.words[wordQueue.words.size - 1]
                // A word that starts where the last queued one ends is merged into it, so spans
                // (3,7) and (7,10) become (3,10) and are spoken as one entry.
                if (pre.end == word.start) {
                    pre.text = pre.text + word.text
                    pre.end = word.end
                } else {
                    wordQueue.words.add(word)
                }
            }
            // Speech is started only if this queue is not already playing, so the new word joins
            // the running speech instead of restarting it.
            if (!SpeechManager.isPlaying() || SpeechManager.playingSource() != wordQueue) {
                SpeechManager.speak(wordQueue, "TypeSpeak")
            }
        }
    }

    private class WordQueue : WordIterator<Word> {

        var listener: ChangeListener? = null

        val words = ArrayList<Word>()

        override fun peek(): WordResult<Word>? {
            return next()
        }

        /**
         * Takes words from the front of the list and drops each one that has no speakable
         * character. The result carries the Word as its payload so that deliver can report its
         * span.
         */
        override fun next(): WordResult<Word>? {
            while (true) {
                if (words.isEmpty()) {
                    return null
                }
                val word = words.removeAt(0)
                val text = word.text
                if (WordBreaker.indexOf(text, 0, WordBreaker.WordBreakCallback.SPEAKABLE) == -1) {
                    continue
                }
                return WordResult(0, text, true, 0, word.start, word)
            }
        }

        /**
         * Passes the delivered text and its span to the fragment's change listener, if one is set.
         */
        override fun deliver(sink: WordResult<Word>) {
            listener?.onTextChanged(sink.text, sink.payload.start, sink.payload.end)
        }

        override fun bindResult(sink: ResultSink) {}

        override fun getEmpty(): WordResult<Word>? {
            return (null)
        }

        override fun reset() {}

        override fun release() {}

        interface ChangeListener {

            fun onTextChanged(t: CharSequence, bs: Int, e: Int)
        }
    }

    /**
     * Its fields are mutable so that a merge can extend the last queued word in place.
     */
    data class Word private constructor(var text: String, var start: Int, var end: Int) {

        constructor(sb: CharSequence, start: Int, end: Int) : this(sb.toString(), start, end)
    }

    private class EditTextSource : TextSource() {

        var editText: EditText? = null

        @JvmField
        var text: String = ""

        override fun getText(): CharSequence {
            // Returns the live field text while a view is attached, and the copy taken in
            // onDestroyView otherwise.
            return editText?.text ?: return text
        }
    }
}
