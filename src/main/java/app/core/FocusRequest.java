/*
 * A runnable that focuses a view and asks the input method manager to show the keyboard for it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Focuses a field and shows the keyboard for it again, if its owner is still started.
 */
public final class FocusRequest implements Runnable {
    public final int kind;
    public final LifecycleOwner owner;
    public final View view;

    public FocusRequest(int kind, LifecycleOwner owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // Both steps are skipped once the owner has dropped below STARTED, for example when the
        // screen was left before the runnable ran.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
