/*
 * Observer that copies each non-null title into the activity. A null value leaves the current
 * title as it is instead of clearing it.
 */
package app.core;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * Puts the title the caller asked for on the screen; without one the screen keeps its label.
 */
public final class TitleObserver implements Observer<String> {
    public final Activity activity;

    public TitleObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(String title) {
        if (title != null) {
            this.activity.setTitle(title);
        }
    }
}
