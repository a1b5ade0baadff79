/*
 * Dialog-builder callback that sets up the remove-all-recent-files confirmation for a
 * RecentFilesFragment2. It sets a title, a message, a cancel-labelled positive action, a cancel
 * listener and a remove-labelled neutral action, each bound to the same fragment.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveAllRecentDialog extends Lambda implements Function1 {

    public final RecentFilesFragment2 fragment;

    public RemoveAllRecentDialog(RecentFilesFragment2 recentFilesFragment2) {
        super(1);
        this.fragment = recentFilesFragment2;
    }

    @Override
    public final Object invoke(Object p0) {
        LifecycleDialogBuilder lifecycleDialogBuilder = (LifecycleDialogBuilder) p0;
        lifecycleDialogBuilder.setTitle(eltatro.T2S.R.string.file_recent_remove_all);
        lifecycleDialogBuilder.setMessage(eltatro.T2S.R.string.file_recent_remove_all_confirm);
        LifecycleDialogBuilder.setPositiveAction(lifecycleDialogBuilder, eltatro.T2S.R.string.cancel, new RemoveAllCancelAction(this.fragment));
        RecentFilesFragment2 target;
        RemoveAllCancelListener cancelListener = new RemoveAllCancelListener(target = this.fragment);
        // Stored on the builder's params rather than attached to a button.
        lifecycleDialogBuilder.params.cancelListener = cancelListener;
        LifecycleDialogBuilder.setNeutralAction(lifecycleDialogBuilder, eltatro.T2S.R.string.remove, new RemoveAllConfirmAction(target));
        return UnitValue.INSTANCE;
    }
}
