/*
 * A confirmation dialog backed by a view model built by ConfirmChangeVmFactory from this fragment.
 * onCreate observes the model's diffState and closeEvent. onCreateDialog builds an AlertDialog
 * from the current diff, and later diffs replace its message. The positive button calls
 * applyChange, and the dialog closes once the model posts a close event.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelLazy;

import java.util.List;

import eltatro.T2S.R;
import eltatro.T2S.file.text.ConfirmChangeTextVm;
import kotlin.jvm.internal.Reflection;

/**
 * Asks before a new text replaces the open document's: shows the lines from the first one that
 * differs, old and new, and applies the change on confirmation.
 */
public final class ConfirmChangeFragment extends AppCompatDialogFragment {
    /** The change to confirm; handed to the view model when it is created. */
    public TextChange pendingChange;

    /**
     * The model is created on the first getValue call, and later calls return the same instance.
     */
    public final ViewModelLazy<ConfirmChangeTextVm> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(ConfirmChangeTextVm.class),
            new ModelStoreSupplier(new ModelOwnerSupplier(this)),
            () -> new ConfirmChangeVmFactory(this), this::getDefaultViewModelCreationExtras);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmChangeTextVm vm = viewModel.getValue();
        vm.closeEvent.observe(this, event -> {
            // The dialog closes only when take yields a value; a null result leaves it open.
            if (event.take() != null) {
                // This dismiss also works after the host's state is saved, where a plain dismiss
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        vm.diffState.observe(this, diff -> {
            // getDialog is null until onCreateDialog has run. Diffs that arrive earlier are
            // skipped here and picked up when onCreateDialog reads diffState.
            AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog != null && diff != null) {
                dialog.setMessage(describe(diff));
            }
        });
    }

    /** The first differing lines: the old ones, then the new ones. */
    public final CharSequence describe(ConfirmChangeTextVm.DiffResult diff) {
        // Example: with firstDiffIndex 2, old lines [a, b, c, d] and new lines [a, b, x], the text
        // is the old heading, c, d, a blank line, the new heading, then x.
        StringBuilder text = new StringBuilder();
        text.append(getString(R.string.file_change_old)).append('\n');
        append(text, diff.oldLines, diff.firstDiffIndex);
        text.append('\n').append(getString(R.string.file_change_new)).append('\n');
        append(text, diff.newLines, diff.firstDiffIndex);
        return text;
    }

    private static void append(StringBuilder text, List<String> lines, int from) {
        // A few lines are enough to tell the texts apart.
        for (int i = from; i < Math.min(lines.size(), from + 3); i++) {
            text.append(lines.get(i)).append('\n');
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfirmChangeTextVm vm = viewModel.getValue();
        ConfirmChangeTextVm.DiffResult diff = vm.diffState.getValue();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.file_change_confirm)
                .setMessage(diff != null ? describe(diff) : "")
                .setPositiveButton(R.string.file_change_apply, (d, which) -> vm.applyChange())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
