/*
 * Each click builds and shows a new alert dialog with the stored title and message, using the
 * clicked view's context; the OK button has no listener and only dismisses the dialog.
 */
package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a message (with an optional title) in a dialog when clicked.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final String message;
    public final String title;

    public MessageClickListener(String message, String title) {
        this.message = message;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(view.getContext()).setTitle(this.title).setMessage(this.message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
