/*
 * Dialog fragment whose AlertDialog is built by a DialogProvider. The provider hands its
 * configuration function a DialogBuilder, and the inner builder then creates the dialog. If there
 * is no provider, it falls back to the base dialog, and it also dismisses itself when no layout
 * was given in the arguments.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

public final class DialogFragmentBase extends AppCompatDialogFragment {
    public static final int LAYOUT_NONE = 0;

    /**
     * Not saved in the fragment's state, so it is null after the fragment is recreated.
     */
    public DialogProvider dialogProvider;

    public interface DialogProvider {

    }

    public final int getLayoutResId() {
        Bundle arguments = getArguments();
        // Reads the "_layout" argument and gives 0, the LAYOUT_NONE value, when there are no
        // arguments.
        return arguments != null ? arguments.getInt("_layout") : 0;
    }

    public final void show(FragmentManager manager) {
        // Shows the fragment with no tag.
        show(manager, null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog dialog;
        DialogProvider dialogProvider2 = this.dialogProvider;
        if (dialogProvider2 == null) {
            dialog = null;
        } else {
            Context context = getContext();
            // The provider must be an ActionListenerAdapter, or this cast throws
            // ClassCastException.
            Function1 configure = ((ActionListenerAdapter) dialogProvider2).action;
            DialogBuilder builder = new DialogBuilder(context);
            configure.invoke(builder);
            dialog = builder.builder.create();
        }
        if (dialog != null) {
            return dialog;
        }
        // Recreated without its provider (which does not survive the process), the dialog has
        // nothing to show and goes away.
        if (getLayoutResId() == 0) {
            dismissAllowingStateLoss();
        }
        // A Dialog must still be returned, even after the dismiss, so the base implementation
        // supplies one.
        return super.onCreateDialog(bundle);
    }
}
