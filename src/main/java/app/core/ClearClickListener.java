/*
 * Adapts a Runnable to a dialog button listener. The dialog and the button index are ignored, so
 * every button it is set on runs the action.
 */
package app.core;

import android.content.DialogInterface;

/**
 * Runs the given action when its dialog button is clicked.
 */
public final class ClearClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public ClearClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.action.run();
    }
}
