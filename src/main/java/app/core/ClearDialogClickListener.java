/*
 * Dialog button handler that fires the fragment view model's clear event with a null value,
 * whatever button index it receives.
 */
package app.core;

import android.content.DialogInterface;

public final class ClearDialogClickListener implements DialogInterface.OnClickListener {
    public final ClearDialogFragment fragment;

    public ClearDialogClickListener(ClearDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.getViewModel().clearEvent.setValue(null);
    }
}
