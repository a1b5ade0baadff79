/*
 * A one-shot timer task: when it fires, it dismisses the dialog, stops its Timer and then calls
 * the optional done callback.
 */
package app.core;

import android.app.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public final class DismissDialogTask extends TimerTask {
    public final AlertDialog dialog;
    public final Timer timer;
    public final DoneCallback onDone;

    public DismissDialogTask(AlertDialog alertDialog, Timer timer, DoneCallback onDone) {
        super();
        this.dialog = alertDialog;
        this.timer = timer;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // Cancelling the owning Timer discards its other scheduled tasks as well; onDone may be
        // null.
        this.timer.cancel();
        DoneCallback callback = this.onDone;
        if (callback != null) {
            callback.onDone();
        }
    }
}
