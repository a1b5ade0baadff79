/*
 * Searches the editor's text for every match of a regex pattern on a background AsyncTask and
 * highlights each match with a background span. One match is marked as current. The worker
 * publishes matches one at a time, and the UI thread adds them to MatchList, colors them and picks
 * the current one. When the scan ends, the listener receives the position and the total. Any text
 * change while a pattern is set discards old spans and restarts the scan. The pattern survives
 * instance-state saving, and restoring starts a fresh scan; detaching from the window resets
 * everything.
 */
package app.core

import android.content.Context
import android.os.AsyncTask
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.util.AttributeSet
import android.view.AbsSavedState
import eltatro.T2S.R
import eltatro.android.widget.textview.MarkableEditText
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

open class RegexHighlightEditText : MarkableEditText {

    /**
     * Null means no highlighting: edits start no scan and no SavedState is written.
     */
    var pattern: Pattern? = null

    /**
     * The running scan or null; cleared by clearScan and by the task itself in onPostExecute.
     */
    var scanTask: ScanTask? = null

    var listener: HighlightListener? = null

    val matches =
        MatchList()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Registered in init so the watcher exists whichever constructor built the view.
     */
    init {
        addTextChangedListener(
            RescanWatcher()
        )
    }

    /**
     * Cancels the running task with interruption and removes every highlight span; markedIndex
     * returns to -1.
     */
    fun clearScan() {
        scanTask?.cancel(true)
        scanTask = null
        matches.clear()
    }

    /**
     * Forgets the pattern too, notifies the listener once and then drops it, so no later scan
     * result reaches it.
     */
    fun reset() {
        clearScan()
        matches.clear()
        pattern = null
        listener?.onReset()
        listener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States without a pattern were saved as the plain superclass state, so they go straight
        // to the superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        pattern = state.pattern
        // drop highlight spans restored together with the text
        text?.let { editable ->
            editable.getSpans(0, editable.length, HighlightSpan::class.java)
                .forEach { editable.removeSpan(it) }
        }

        clearScan()
        matches.clear()
        clearScan()

        // this should also restart scanning the EditText
        scanTask =
            ScanTask(this)
        // Scans the whole restored text with the restored pattern; results arrive through
        // onProgressUpdate.
        scanTask!!.execute(pattern)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val pattern = pattern ?: return superState
        // EMPTY_STATE is used when the superclass saved nothing, because SavedState takes a
        // non-null super state.
        return SavedState(superState ?: AbsSavedState.EMPTY_STATE, pattern)
    }

    inner class RescanWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Every edit rescans from scratch: old spans and the current mark are dropped, and a new
         * task searches the entire text.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (pattern == null) {
                return
            }

            clearScan()
            matches.clear()
            clearScan()

            scanTask =
                ScanTask(this@RegexHighlightEditText)
            scanTask!!.execute(pattern)
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * editor is volatile because doInBackground reads it on a worker thread while UI-thread
     * callbacks set it to null.
     */
    class ScanTask(@Volatile var editor: RegexHighlightEditText?) :
        AsyncTask<Pattern?, Match?, Void?>() {
        override fun doInBackground(vararg params: Pattern?): Void? {
            editor?.let { editor ->
                val matcher = params[0]!!.matcher(editor.text)
                // isCancelled is checked between finds, so cancelling stops the loop after the
                // current match; each match goes to the UI thread via publishProgress.
                while (matcher.find() && !isCancelled) {
                    publishProgress(
                        Match(
                            matcher.start(),
                            matcher.end()
                        )
                    )
                }
            }
            return null
        }

        override fun onProgressUpdate(vararg values: Match?) {
            editor?.let { editor ->
                val match = values[0]!!
                editor.matches.items.add(match)
                match.editor = editor
                match.applyColor(editor.matches.highlightColor)
                // Matches arrive in text order, so the first one starting at or after the cursor
                // becomes current: cursor 10, matches at 3 and 12, the one at 12 is chosen.
                if (editor.matches.markedIndex == -1 && match.start >= editor.selectionStart) {
                    editor.matches.select(editor.matches.items.lastIndex)
                }
            }
        }

        override fun onPostExecute(aVoid: Void?) {
            editor?.let { editor ->
                editor.scanTask = null
                // If no match lay at or after the cursor, wraps around to the first match.
                if (editor.matches.markedIndex == -1 && editor.matches.items.isNotEmpty()) {
                    editor.matches.select(0)
                }
                // The position is 1-based; with no matches markedIndex stays -1, so the listener
                // receives 0 and 0.
                editor.listener?.onMatch(editor.matches.markedIndex + 1, editor.matches.items.size)
            }
            editor = null
        }

        override fun onCancelled() {
            // release reference to EditText if cancelled
            editor = null
        }
    }

    class HighlightSpan(color: Int) : BackgroundColorSpan(color) {
        override fun getSpanTypeId(): Int {
            // distinct type id for highlight spans
            return Int.MAX_VALUE
        }
    }

    /**
     * editor is set on the UI thread before applyColor runs; applyColor would throw if called
     * first, since editor is lateinit.
     */
    class Match(val start: Int, val end: Int) {
        lateinit var editor: RegexHighlightEditText
        var span: HighlightSpan? = null
        /**
         * Removes the earlier span before adding one in the new color, so switching between normal
         * and current color never stacks spans.
         */
        fun applyColor(color: Int) {
            if (span != null) {
                editor.text?.removeSpan(span)
            }
            span = HighlightSpan(color)
            editor.text?.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    inner class MatchList {
        /**
         * Both colors are read once when the view is constructed: one pair when
         * isLight(currentTextColor) holds, the other pair otherwise.
         */
        val highlightColor: Int = ContextResources.getColor(context, if (ColorTone.isLight(currentTextColor)) R.color.md_amber_700 else R.color.md_yellow_300)
        val currentHighlightColor: Int = ContextResources.getColor(context, if (ColorTone.isLight(currentTextColor)) R.color.md_orange_800 else R.color.md_yellow_900)

        /**
         * -1 means no current match; any other value indexes items.
         */
        var markedIndex: Int = -1
        val items: ArrayList<Match> = ArrayList()

        fun clear() {
            markedIndex = -1
            for (match in items) {
                if (match.span != null) {
                    match.editor.text?.removeSpan(match.span)
                }
            }
            items.clear()
        }

        /**
         * Returns the old current match to the normal color and recolors the new one. It then
         * marks its range and moves the cursor to its start; index must lie within items.
         */
        fun select(index: Int) {
            if (markedIndex != -1) {
                items[markedIndex].applyColor(highlightColor)
            }
            markedIndex = index
            val match = items[index]
            match.applyColor(currentHighlightColor)
            markRange(match.start, match.end)
            setSelection(match.start)
        }
    }

    interface HighlightListener {
        /**
         * Receives the 1-based current position and the match total after each completed scan.
         */
        fun onMatch(index: Int, total: Int)
        fun onReset()
        fun onError(e: PatternSyntaxException)
    }

    class SavedState : ViewSavedState {
        val pattern: Pattern

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(superState, flags)
            // The pattern goes after the super state, so the parcel constructor reads it only
            // after the super constructor's read.
            dest.writeSerializable(pattern)
        }

        constructor(superState: Parcelable, pattern: Pattern) : super(superState) {
            this.pattern = pattern
        }

        constructor(inParcel: Parcel, classLoader: ClassLoader?) : super(
            inParcel,
            classLoader
        ) {
            // Pattern implements Serializable, so it round-trips through the parcel with
            // writeSerializable and readSerializable.
            pattern = inParcel.readSerializable() as Pattern
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`, null)
                }

                override fun createFromParcel(`in`: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(`in`, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
