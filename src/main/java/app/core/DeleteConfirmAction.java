/*
 * Fills a LifecycleDialogBuilder with the confirmation for deleting recent files: title, icon,
 * message, a cancel listener and two actions, each bound to the owning fragment.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import eltatro.T2S.R;

public final class DeleteConfirmAction extends Lambda implements ValueFunction {
    public final RecentFilesFragment2 owner;

    public DeleteConfirmAction(RecentFilesFragment2 recentFilesFragment) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument, the builder.
        super(1);
        this.owner = recentFilesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        LifecycleDialogBuilder lifecycleDialogBuilder = (LifecycleDialogBuilder) obj;
        lifecycleDialogBuilder.setTitle((int) R.string.delete);
        lifecycleDialogBuilder.params.iconId = R.drawable.ic_delete_black_24dp;
        lifecycleDialogBuilder.setMessage((int) R.string.file_recent_delete_confirm);
        lifecycleDialogBuilder.params.cancelListener = new CancelDialogListener(this.owner);
        LifecycleDialogBuilder.setNegativeAction$default(lifecycleDialogBuilder, new ResetAction(this.owner));
        // The neutral button, not a positive one, carries the delete label and runs DismissLambda.
        LifecycleDialogBuilder.setNeutralAction$default(lifecycleDialogBuilder, R.string.delete, new DismissLambda(this.owner));
        return UnitValue.INSTANCE;
    }
}
