/*
 * Runs EmojiCompat over text typed into one EditText. onTextChanged processes only the changed
 * range once EmojiCompat has loaded; while it is still loading it registers a weakly held init
 * callback, which later reprocesses the whole text through restoreSelection and puts the cursor
 * back where it was.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean emojiDisabled;
    /**
     * Created on first need and then reused, so every registration made during loading passes the
     * same callback object.
     */
    public WeakEmojiCallback emojiListener;
    public boolean enabled;

    /**
     * Holds the EditText weakly so a pending init callback does not keep the view alive; once the
     * view is collected, get returns null and restoreSelection returns early.
     */
    public static final class WeakEmojiCallback extends EmojiCompat.InitCallback {

        public final WeakReference editTextRef;

        public WeakEmojiCallback(EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiTextWatcher.restoreSelection((EditText) this.editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.emojiDisabled = false;
        this.enabled = true;
    }

    /**
     * Acts only after a successful load and on an attached view. The selection is read before the
     * whole text is processed and set back afterwards; if only one end is non-negative the cursor
     * goes to that end, and with both at -1 nothing is set.
     */
    public static void restoreSelection(EditText editText, int loadState) {
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        EmojiCompat emojiCompat = EmojiCompat.get();
        emojiCompat.process(editableText, 0, editableText == null ? 0 : editableText.length());
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        boolean skip = true;
        if (this.editText.isInEditMode()) {
            return;
        }
        // Processing needs the watcher enabled and the emoji instance present (or the flag set)
        if (this.enabled && (this.emojiDisabled || EmojiCompat.isConfigured())) {
            skip = false;
        }
        if (skip) {
            return;
        }
        // Only edits that do not shrink the text are handled, and only on Spannable text; a
        // deletion such as before 3, count 0 is ignored.
        if (before <= count && (text instanceof Spannable)) {
            int loadState = EmojiCompat.get().getLoadState();
            // LOADING and DEFAULT fall through to the callback registration below, SUCCEEDED
            // processes just start to start + count, and any other state stops here.
            if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
                if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    if (loadState != EmojiCompat.LOAD_STATE_DEFAULT) {
                        return;
                    }
                } else {
                    Spannable spannable = (Spannable) text;
                    EmojiCompat emojiCompat = EmojiCompat.get();
                    emojiCompat.process(spannable, start, count + start);
                    return;
                }
            }
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (this.emojiListener == null) {
                this.emojiListener = new WeakEmojiCallback(this.editText);
            }
            emojiCompat.registerInitCallback(this.emojiListener);
        }
    }
}
