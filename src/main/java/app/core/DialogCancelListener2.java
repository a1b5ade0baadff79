/*
 * Cancel listener for a prompt dialog fragment that sets the fragment view model's result to null
 * when the dialog is canceled.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener {
    public final PromptDialogFragment fragment;

    public DialogCancelListener2(PromptDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        PromptDialogFragment dialogFragment = this.fragment;
        int i = PromptDialogFragment.DIALOG_TYPE;
        dialogFragment.getViewModel().result.update(null);
    }
}
