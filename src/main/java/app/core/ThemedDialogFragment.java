/*
 * Dialog fragment that builds a CompatDialog with the fragment's theme and maps the DialogFragment
 * styles onto it.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends BaseDialogFragment {

    public ThemedDialogFragment(int theme) {
        super(theme);
    }

    public ThemedDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CompatDialog(getContext(), theme);
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof CompatDialog) {
            CompatDialog compatDialog = (CompatDialog) dialog;
            // Styles 1 (no title) and 2 (no frame) request Window.FEATURE_NO_TITLE through the
            // compat delegate. Style 3 (no input) also adds flags 24, which are FLAG_NOT_FOCUSABLE
            // plus FLAG_NOT_TOUCHABLE. Any other style leaves the dialog as it is, and dialogs
            // that are not CompatDialog get the base handling.
            if (style == 1 || style == 2) {
                compatDialog.getDelegate().requestWindowFeature(1);
            } else {
                if (style != 3) {
                    return;
                }
                dialog.getWindow().addFlags(24);
                compatDialog.getDelegate().requestWindowFeature(1);
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
