/*
 * Observer for a DocumentInfo value that opens a dialog for each non-null value: an open-file
 * action when the document has a URI, and a delete confirmation otherwise. Each change first
 * retires the LifecycleWrapper kept in the shared ValueBox, then stores a new one built around the
 * lifecycle provider, and the dialog is shown with that new wrapper.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

public final class ValueObserver<T> implements ValueListener<T> {
    public final ValueBox holder;
    public final LifecycleOwnerProvider listener;
    public final RecentFilesFragment2 context;

    public ValueObserver(ValueBox valueBox, LifecycleOwnerProvider lifecycleOwnerProvider, RecentFilesFragment2 recentFilesFragment2) {
        this.holder = valueBox;
        this.listener = lifecycleOwnerProvider;
        this.context = recentFilesFragment2;
    }

    @Override
    public final void onChanged(T info) {
        LifecycleWrapper lifecycleWrapper = (LifecycleWrapper)this.holder.value;
        if (lifecycleWrapper != null) {
            // The previous wrapper is cleared before it is replaced, so the box holds at most one
            // wrapper.
            lifecycleWrapper.clearObserver();
        }
        LifecycleWrapper nullableLifecycleOwner = new LifecycleWrapper(this.listener);
        this.holder.value = nullableLifecycleOwner;
        DocumentInfo documentInfo = (DocumentInfo)info;
        // A null value still replaces the wrapper but shows no dialog.
        if (documentInfo != null) {
            Uri uri = documentInfo.uri;
            if (uri != null) {
                RecentFilesFragment2 recentFilesFragment2 = this.context;
                OpenFileAction openFileAction = new OpenFileAction(recentFilesFragment2);
                // The fragment's hostContext may be null and is passed on unchanged.
                Context context = recentFilesFragment2.hostContext;
                if (context == null) {
                    context = null;
                }
                DialogLauncher.show(context, nullableLifecycleOwner, openFileAction);
                return;
            }
            RecentFilesFragment2 recentFilesFragment22 = this.context;
            DeleteConfirmAction deleteConfirmAction = new DeleteConfirmAction(recentFilesFragment22);
            Context context2 = recentFilesFragment22.hostContext;
            if (context2 == null) {
                context2 = null;
            }
            DialogLauncher.show(context2, nullableLifecycleOwner, deleteConfirmAction);
        }
    }
}
