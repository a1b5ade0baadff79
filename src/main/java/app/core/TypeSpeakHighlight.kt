/*
 * Connects the typing screen's model to its edit field. One helper mutes the text watcher around
 * text set in code, one class reads the field's text, and two observers apply the model's one-shot
 * highlight and text updates to the field. Both observers mark each value consumed before acting,
 * so the same value delivered again is skipped.
 */
@file:JvmName("TypeSpeakHighlight")

package app.core

import androidx.lifecycle.Observer
import eltatro.android.widget.textview.MarkableEditText

/**
 * Runs [block] with the watcher off, so a text set by the page is not taken for typing.
 */
inline fun inhibitHighlight(watcher: DebouncingTextWatcher, block: () -> Unit) {
    // The finally block turns the watcher back on even if block throws, so a failing block does
    // not leave it off.
    watcher.enabled = false
    try {
        block()
    } finally {
        watcher.enabled = true
    }
}

/**
 * The field's text, for the model's [LifecycleValue] while the field lives.
 */
class TextProvider(private val editText: MarkableEditText) : LifecycleValue.ValueSource<CharSequence> {
    override fun get(): Any = editText.text.toString()
}

/**
 * Marks in the field the range being spoken; a null match takes the mark away.
 */
class HighlightObserver(
    source: Any,
    observed: Any,
    private val editText: MarkableEditText,
) : CallbackBase<Resource<ItemActionCallback.Match?>>(observed) {
    override fun onChanged(value: Resource<ItemActionCallback.Match?>) {
        if (value.isConsumed()) return
        val match = value.getValue()
        value.markConsumed()
        val length = editText.length()
        // A match that ends past the field's length clears the mark instead. With 10 characters,
        // for example, the range 4 to 12 is dropped.
        if (match != null && match.end <= length) {
            editText.marker.mark(match.start, match.end)
        } else {
            editText.marker.clear()
        }
    }
}

/**
 * Puts the model's text in the field: an empty field after a clear, the old text on undo.
 */
class TextUpdateObserver(
    source: Any,
    observed: Any,
    private val watcher: DebouncingTextWatcher,
    private val editText: MarkableEditText,
) : CallbackBase<Resource<String?>>(observed) {
    override fun onChanged(value: Resource<String?>) {
        if (value.isConsumed()) return
        val text = value.getValue()
        value.markConsumed()
        inhibitHighlight(watcher) {
            // A null text becomes empty, and the caret moves to the end of the new text.
            editText.setText(text ?: "")
            editText.setSelection(editText.length())
        }
    }
}
