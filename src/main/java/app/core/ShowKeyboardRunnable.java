/*
 * Shows the soft keyboard for the given EditText when run.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(EditText editText) {
        view = editText;
    }

    @Override
    public final void run() {
        // The service is looked up from the view's own context each time the runnable runs.
        Object obj = view.getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = (InputMethodManager) obj;
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMethodManager.showSoftInput(view, 1);
    }
}
