/*
 * Builds its alert from the argument bundle each time the dialog is created, so a recreated
 * fragment rebuilds it from the saved arguments. The button has no listener and only dismisses the
 * dialog. requireArguments throws if no bundle was set.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with one button; arguments "title" (may be null), "msg" and "btn".
 */
public final class MessageDialog extends DialogFragment {
    public static final int DIALOG_ID = 0;
    public static final int NO_FLAGS = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("msg"))
                .setPositiveButton(args.getString("btn"), null)
                .create();
    }
}
