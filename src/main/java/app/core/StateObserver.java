/*
 * Observes a fragment's save-state results and reports each failure once. A WrappedIoException
 * opens a warning dialog about the failed backup, and any other content shows a save-state-failed
 * toast.
 */
package app.core;

import android.os.Bundle;

import eltatro.T2S.R;

public final class StateObserver extends CallbackBase {
    public final BaseViewModelFragment fragment;

    public StateObserver(EventLiveData source, EventLiveData liveData, BaseViewModelFragment baseViewModelFragment) {
        super(liveData);
        this.fragment = baseViewModelFragment;
    }

    @Override
    public final void onChanged(Object object) {
        Resource resource = (Resource) object;
        if (!resource.isHandled()) {
            Object error = resource.getContent();
            // Marking it handled before showing anything keeps a redelivered resource from showing
            // the message again.
            resource.setHandled();
            if ((Throwable) error instanceof WrappedIoException) {
                int noFlags = MessageDialog.NO_FLAGS;
                HostActivity activity = fragment.requireActivity();
                String title = activity.getString(R.string.warning);
                String message = activity.getString(R.string.file_text_backup_failed);
                String button = activity.getString(android.R.string.ok);
                MessageDialog dialog = new MessageDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("msg", message);
                bundle.putString("btn", button);
                dialog.setArguments(bundle);
                dialog.show(activity.fragmentManager(), StringBuilders.of("").append(dialog.hashCode()).toString());
            } else {
                ToastHelper toasts = ToastHolder.instance;
                // The toast helper is created on first use and kept in ToastHolder for later
                // calls.
                if (toasts == null) {
                    toasts = new ToastHelper(Applications.getContext());
                    ToastHolder.instance = toasts;
                }
                toasts.show(R.string.file_save_save_state_failed);
            }
        }
    }
}
