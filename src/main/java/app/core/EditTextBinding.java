/*
 * Binds an EditText to text-document edit listeners: text can be pushed into the field and read
 * back, and registered callbacks run after every text change. The single TextWatcher is attached
 * when the first listener is added and detached once the last one is removed, so an idle binding
 * leaves no watcher on the view.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import android.widget.EditText;

import java.util.ArrayList;

public abstract class EditTextBinding implements TextDocument.EditListener {

    public final EditText editText;
    /**
     * Callbacks run in the order they were added.
     */
    public final ArrayList<TextDocument.EditListener.Completion> listeners;
    public final TextWatcher watcher;

    public EditTextBinding(EditText editText) {
        this.editText = editText;
        this.listeners = new ArrayList<>(1);
        this.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextDocument.EditListener.Completion cp : listeners) cp.run();
            }
        };
    }

    @Override
    public final void onTextSet(String text) {
        editText.setText(text);
    }

    @Override
    public final void bindState(final FinishCallback cp) {
        // Removing a callback that was never added leaves the list unchanged, but the watcher is
        // still detached if the list is empty.
        listeners.remove(cp);
        if (listeners.size() == 0) editText.removeTextChangedListener(watcher);
    }

    public final void addListener(FinishCallback cp) {
        if (listeners.size() == 0) editText.addTextChangedListener(watcher);
        listeners.add(cp);
    }

    @Override
    public final CharSequence getText() {
        final CharSequence editable = editText.getText();
        // Returns an empty string instead of null.
        return editable == null ? "" : editable;
    }
}
